/*
 * Serializable value object for one appointment: a row id, a details string, and the start and end
 * each split into separate int day, month, year, hour and minute fields. AppointmentRepository
 * fills the fields from stored date-time strings and rebuilds those strings from them, with month
 * read from "MM" as 1 to 12. The setters store values as given, with no range check.
 */
package com.cynonex.hompathbase.customcalendar.models;

import java.io.Serializable;

public class Appointment implements Serializable{

    /**
     * Row id used by AppointmentRepository in its update and delete conditions; 0 until set.
     */
    private long id;
    private int startDay;
    private int startMonth;
    private int startYear;
    private int endDay;
    private int endMonth;
    private int endYear;
    private int startHour;
    private int startMinute;

    private int endHour;
    private int endMinute;
    /**
     * Holds type, name, email and mobile joined by "--" when built by AppointmentRepository.
     */
    private String details;

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public String getDetails() {
        return details;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public long getId() {

        return id;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }
}
