/*
 * Holds one appointment as plain string fields, filled through setters and read through getters
 * with no checks or conversion.
 */
package com.gardera.nevendo.model;

/**
 * One appointment of the older version: the other delegate, the slot, the place, the remarks and
 * its status ("10" confirmed, "20" waiting for this user's answer, "30" rejected or cancelled).
 */
public class AppointModel {
    /**
     * Every value, including ids, dates, times and status, is a String. The status is therefore
     * text such as "10", not a number, and any field not yet set stays null.
     */
    private String id, delegate_id, badge, company, img_link, date, from, to, remarks, location, b2b_status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDelegate_id() { return delegate_id; }
    public void setDelegate_id(String delegate_id) { this.delegate_id = delegate_id; }
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getImg_link() { return img_link; }
    public void setImg_link(String img_link) { this.img_link = img_link; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    /**
     * from and to are independent strings; nothing here checks that one comes before the other.
     */
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    /**
     * Returns the status text exactly as it was set; it is null until setB2b_status is called.
     */
    public String getB2b_status() { return b2b_status; }
    public void setB2b_status(String b2b_status) { this.b2b_status = b2b_status; }
}
