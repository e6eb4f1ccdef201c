/*
 * Holds one marriage entry as a name string paired with an integer code, exposed through plain
 * getters and setters.
 */
package com.melnorio.travel.widget.wheel.model;

public class MarriageVO {

	private String MarriageName;
	private int MarriageCode;

	public String getMarriageName() {
		return MarriageName;
	}

	public void setMarriageName(String marriageName) {
		MarriageName = marriageName;
	}

	public int getMarriageCode() {
		return MarriageCode;
	}

	public void setMarriageCode(int marriageCode) {
		MarriageCode = marriageCode;
	}

}
