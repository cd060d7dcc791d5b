/*
 * Holds one scheduled programme entry as a mutable, serializable record, including its timing,
 * venue, meeting links, speakers, contestants and judging data. Entries can nest: children sit in
 * two lists of the same type, and main_programmes points to a parent.
 */
package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Equality, hashCode and toString are built from every constructor property, so they walk nested
 * schedules deeply. Because every property is a var, changing one after adding the object to a
 * hash-based collection breaks lookup. Only the two sub-lists and main_programmes default to null,
 * so every other argument must be passed, even when it is null.
 */
data class ProgramSchedule (var program_schedule_id:Int, var program_schedule_title:String?, var program_schedule_description:String?, var program_schedule_date:String?, var program_schedule_start:String?, var program_schedule_end:String?, var program_schedule_type:Int?, var program_schedule_parent_id:Int?, var program_schedule_order:Int?, var program_schedule_venue_id:Int?, var program_schedule_stage:Int?, var program_schedule_open:Int?, var program_schedule_question:Int?, var program_schedule_rating_open:Int?, var program_schedule_quiz_open:Int?, var program_schedule_quiz_time:String?, var program_schedule_quiz_start_time:String?, var program_schedule_quiz_end_time:String?, var program_schedule_poll_open:Int?, var program_schedule_judgement_type:Int?,
                            var zoom_link:String?,
                            var zoom_id:String?,
                            var zoom_password:String?,var youtube_link:String?,var other_link:String?, var isupcoming:Boolean?,
                             var sub_programmes_new: ArrayList<ProgramSchedule>?=null, var sub_program: ArrayList<ProgramSchedule>?=null,
                            var main_programmes: ProgramSchedule?=null, var speakers: ArrayList<SpeakerMapping>?, var venue: Venues?, var sub_categories: ProgramCategories?,var contestant_list: ArrayList<ContestantProgramSchedules>?,var judge:Int?,var submit_status:Int?, var judges: JudgeMapping?):Serializable{}
