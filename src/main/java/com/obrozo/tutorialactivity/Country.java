/*
 * Holds a country's name and hz string for list display.
 */
package com.obrozo.tutorialactivity;

public class Country {
	public String name = null;
	public String hz = null;

	public Country(String name, String hz) {
		super();
		this.name = name;
		this.hz = hz;
	}

}
