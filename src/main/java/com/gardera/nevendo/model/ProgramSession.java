/*
 * Carries one programme session between screens as a Serializable bean. It holds scalar details as
 * strings, its speakers, two lists of live-session entries and an optional sub-programme. Every
 * field is private and is read or written only through a matching getter and setter. These store
 * or return the value as given, with no copying or validation.
 */
package com.gardera.nevendo.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One session of the programme, with its sub-sessions' speakers and live links. feedback and
 * question are "10" when the session takes ratings or questions.
 */
public class ProgramSession implements Serializable {
    private String id;
    private String name;
    private String note;
    private String question;
    /**
     * Starts as the empty string rather than null, so getFeedback returns "" until it is set, and
     * comparing it with "10" simply fails. Every other String field starts null.
     */
    private String feedback = "";
    private String pdf;
    private String type;
    private String favorite;
    private String start_time;
    private String end_time;
    private String category;
    private String description;
    private String venue;
    private String date;
    /**
     * Java serialization of this object also writes these lists and the sub-programme, so
     * Delegate, ZoomSession and SubProgram must be serializable whenever they are non-null.
     */
    private ArrayList<Delegate> speakers;
    /**
     * zoomList and zoom_session are two independent lists of the same type; setting one leaves the
     * other unchanged.
     */
    private ArrayList<ZoomSession> zoomList;
    private ArrayList<ZoomSession> zoom_session;
    private SubProgram sub_program;

    /** The older version's delegate sessions: the main session's id and topic. */
    private String mainSessioniD;
    /**
     * Both fields start null and are changed only by their own accessors, never alongside the
     * other fields.
     */
    private String mainSession;

    public String getMainSessioniD() {
        return mainSessioniD;
    }

    public void setMainSessioniD(String mainSessioniD) {
        this.mainSessioniD = mainSessioniD;
    }

    public String getMainSession() {
        return mainSession;
    }

    public void setMainSession(String mainSession) {
        this.mainSession = mainSession;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<Delegate> getSpeakers() {
        return speakers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSpeakers.
     */
    public void setSpeakers(ArrayList<Delegate> speakers) {
        this.speakers = speakers;
    }

    public ArrayList<ZoomSession> getZoomList() {
        return zoomList;
    }

    public void setZoomList(ArrayList<ZoomSession> zoomList) {
        this.zoomList = zoomList;
    }

    public ArrayList<ZoomSession> getZoom_session() {
        return zoom_session;
    }

    public void setZoom_session(ArrayList<ZoomSession> zoom_session) {
        this.zoom_session = zoom_session;
    }

    public SubProgram getSub_program() {
        return sub_program;
    }

    /**
     * May be null; nothing here derives it from the session's other fields.
     */
    public void setSub_program(SubProgram sub_program) {
        this.sub_program = sub_program;
    }
}
