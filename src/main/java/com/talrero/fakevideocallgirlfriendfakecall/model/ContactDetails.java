/*
 * Mutable holder for one contact, passed between the contact database and the screens. Every field
 * can be replaced through its setter after construction.
 */
package com.talrero.fakevideocallgirlfriendfakecall.model;

/**
 * One saved contact: name, number and the paths of its video and photo ("" when none).
 */
public class ContactDetails {
    /**
     * The paths are empty strings rather than null when nothing was picked, and
     * IncomingCallActivity tests for exactly that empty string.
     */
    private String name, number, videoPath, imgPath;

    public ContactDetails(String name, String number, String videoPath, String imgPath) {
        this.name = name;
        this.number = number;
        this.videoPath = videoPath;
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
