/*
 * Holds detail figures for one course: participant and audience prices in two currencies,
 * remaining participant slots and remaining diamonds, plus a teacher picture. The class does no
 * calculation of its own.
 */
package com.live.vipabc.entity;

@SuppressWarnings("all")
public class CourseDetail {

    /**
     * numLessons is a public field with no accessor, unlike the private fields below, so callers
     * read and write it directly.
     */
    public int numLessons;

    private String picTeacher;
    private long rmbPriceParticipant;
    private long rmbPriceAudience;
    private int priceParticipant;
    private int priceAudience;
    /**
     * The surplus values are stored as given; nothing here checks them against the prices or each
     * other.
     */
    private int surplusParticipants;
    private long surplusDiamond;

    public String getPicTeacher() {
        return picTeacher;
    }

    public void setPicTeacher(String picTeacher) {
        this.picTeacher = picTeacher;
    }

    public long getRmbPriceParticipant() {
        return rmbPriceParticipant;
    }

    public void setRmbPriceParticipant(long rmbPriceParticipant) {
        this.rmbPriceParticipant = rmbPriceParticipant;
    }

    public long getRmbPriceAudience() {
        return rmbPriceAudience;
    }

    public void setRmbPriceAudience(long rmbPriceAudience) {
        this.rmbPriceAudience = rmbPriceAudience;
    }

    public int getPriceParticipant() {
        return priceParticipant;
    }

    public void setPriceParticipant(int priceParticipant) {
        this.priceParticipant = priceParticipant;
    }

    public int getPriceAudience() {
        return priceAudience;
    }

    public void setPriceAudience(int priceAudience) {
        this.priceAudience = priceAudience;
    }

    public int getSurplusParticipants() {
        return surplusParticipants;
    }

    public void setSurplusParticipants(int surplusParticipants) {
        this.surplusParticipants = surplusParticipants;
    }

    public long getSurplusDiamond() {
        return surplusDiamond;
    }

    public void setSurplusDiamond(long surplusDiamond) {
        this.surplusDiamond = surplusDiamond;
    }
}
