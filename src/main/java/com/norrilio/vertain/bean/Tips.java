/*
 * Wraps a single text field, activity_txt, with a no-argument constructor and accessors.
 */
package com.norrilio.vertain.bean;

public class Tips {

    private String activity_txt;

    public Tips() {
    }

    public String getActivity_txt() {
        return activity_txt;
    }

    public void setActivity_txt(String activity_txt) {
        this.activity_txt = activity_txt;
    }
}
