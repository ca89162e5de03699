/*
 * Holds one event, with a getter and setter per field. The list adapter reads title, category,
 * start date and logo from it. The same object is handed from the list to the detail screen.
 */
package com.solneren.model;

/**
 * One event, as the server lists it and as the create and edit form fills it.
 */
public class EventModel {
	private String title;
	private String description;
	/**
	 * category is the text shown on a list row; categoryId is the id, kept apart from it.
	 */
	private String category;
	private String categoryId;
	/**
	 * Dates and times are held as text and never parsed here. The create form writes dates
	 * unpadded as day/month/year, so day 5 of month 3 starts "5/3/".
	 */
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private String publishDate;
	private String address;
	private String phone;
	private String email;
	private String weblink;
	/**
	 * The list adapter treats logo as an image URL and downloads it for each row it draws.
	 */
	private String logo;
	private String banner;
	private String eventId;
	/**
	 * Holds the days until the start date. An event starting ten days ahead lists with 10; the
	 * value is 0 when never set.
	 */
	private int dayLeft;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWeblink() {
		return weblink;
	}

	public void setWeblink(String weblink) {
		this.weblink = weblink;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getDayLeft() {
		return dayLeft;
	}

	public void setDayLeft(int dayLeft) {
		this.dayLeft = dayLeft;
	}
}
