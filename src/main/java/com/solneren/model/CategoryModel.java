/*
 * Holds one category as the category screen lists it: id, title, description and icon, plus the
 * chosen ids as text and a status flag.
 */
package com.solneren.model;

/**
 * One event category; selectedCategory holds the ids chosen on the category screen.
 */
public class CategoryModel {
	private String id;
	private String title;
	private String description;
	private String icon;
	/**
	 * Kept as a single String however many ids are chosen.
	 */
	private String selectedCategory;
	/**
	 * Can only be set; this class has no getter that reads it back.
	 */
	private boolean status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSelectedCategory() {
		return selectedCategory;
	}

	public void setSelectedCategory(String selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
