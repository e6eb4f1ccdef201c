package com.melnorio.travel.event;

/**
 * The sight being read aloud: the text to read, the title shown in the player and the sight id.
 */
public class TripInfo {
    private String readingText;
    private String title;
    private String sightId;

    /**
     * Arguments come in the order title, readingText, sightId, not in field order.
     */
    public TripInfo(String title, String readingText, String sightId) {
        this.readingText = readingText;
        this.title = title;
        this.sightId = sightId;
    }

    public String getSightId() {
        return sightId;
    }

    public void setSightId(String sightId) {
        this.sightId = sightId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReadingText() {
        return readingText;
    }

    public void setReadingText(String readingText) {
        this.readingText = readingText;
    }
}
