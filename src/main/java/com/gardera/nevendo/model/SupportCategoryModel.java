/*
 * Holds one category's name and its contact list; the list starts empty, and the getter returns
 * that same list object, so adding to it changes the model.
 */
package com.gardera.nevendo.model;

import java.util.ArrayList;

/**
 * A support desk category and its contacts.
 */
public class SupportCategoryModel {
    private String name;
    private ArrayList<SupportModel> support = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SupportModel> getSupport() {
        return support;
    }

    public void setSupport(ArrayList<SupportModel> support) {
        this.support = support;
    }
}
