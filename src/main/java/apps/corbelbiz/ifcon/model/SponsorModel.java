/*
 * Holds one sponsor's id, name, website, image, award description and date as plain strings, with
 * a getter and setter for each. The constructors differ only in which of these fields they set;
 * any field a constructor does not set stays null until its setter is called.
 */
package apps.corbelbiz.ifcon.model;

public class SponsorModel {
    String id;
    String sponsor_name;
    String sponsor_website;
    String sponsor_image;
    String award_description;
    String sponsor_date;

    /**
     * Sets everything except award_description, which stays null.
     */
    public SponsorModel(String id, String sponsor_name, String sponsor_website, String sponsor_image, String sponsor_date) {
        this.id = id;
        this.sponsor_name = sponsor_name;
        this.sponsor_website = sponsor_website;
        this.sponsor_image = sponsor_image;
        this.sponsor_date  = sponsor_date;
    }

    /**
     * Sets only name, website and image; id, award_description and sponsor_date end up null.
     */
    public SponsorModel(String sponsor_name, String sponsor_website, String sponsor_image) {
        this.id = id;
        this.sponsor_name = sponsor_name;
        this.sponsor_website = sponsor_website;
        this.sponsor_image = sponsor_image;
    }

    /**
     * Sets all six fields; award_description comes between image and date in the arguments, and
     * since both are strings, swapping them compiles without error.
     */
    public SponsorModel(String id, String sponsor_name, String sponsor_website, String sponsor_image,String award_description, String sponsor_date) {
        this.id = id;
        this.sponsor_name = sponsor_name;
        this.sponsor_website = sponsor_website;
        this.sponsor_image = sponsor_image;
        this.award_description = award_description;
        this.sponsor_date  = sponsor_date;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public SponsorModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public String getSponsor_website() {
        return sponsor_website;
    }

    public void setSponsor_website(String sponsor_website) {
        this.sponsor_website = sponsor_website;
    }

    public String getSponsor_image() {
        return sponsor_image;
    }

    public void setSponsor_image(String sponsor_image) {
        this.sponsor_image = sponsor_image;
    }

    public String getAward_description() {
        return award_description;
    }

    public void setAward_description(String award_description) {
        this.award_description = award_description;
    }

    public String getSponsor_date() {
        return sponsor_date;
    }

    public void setSponsor_date(String sponsor_date) {
        this.sponsor_date = sponsor_date;
    }
}
