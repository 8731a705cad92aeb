/*
 * Reads the calendar's day bounds and the reminder choice from the private "HompathProjectLog"
 * SharedPreferences file. An absent key falls back to a default: start 10:00, end 22:00, reminder
 * 0. Only the reminder has a setter here.
 */
package com.cynonex.hompathbase.customcalendar.models;

import android.content.Context;
import android.content.SharedPreferences;

public class CalendarSettings {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public CalendarSettings(Context context){
        this.context = context;
        this.prefs = context.getSharedPreferences("HompathProjectLog", Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every setReminder call.
        this.editor = prefs.edit();
    }

    public int getEndHour(){
        // The contains check and getInt's fallback use the same default, so an absent key gives 22
        // either way.
        if(this.prefs.contains("com.hompath.endHour")){
            return this.prefs.getInt("com.hompath.endHour", 22);
        } else {
            return 22;
        }
    }

    public int getEndMinute(){
        if(this.prefs.contains("com.hompath.endMin")){
            return this.prefs.getInt("com.hompath.endMin", 0);
        } else {
            return 0;
        }
    }

    public int getStartHour(){
        if(this.prefs.contains("com.hompath.startHour")){
            return this.prefs.getInt("com.hompath.startHour", 10);
        } else {
            return 10;
        }
    }

    public int getStartMinute(){
        if(this.prefs.contains("com.hompath.startMin")){
            return this.prefs.getInt("com.hompath.startMin", 0);
        } else {
            return 0;
        }
    }

    /**
     * Reminder choice of AppointmentSettings as its spinner position: 0 none, 1 8 hours, 2 12 hours,
     * 3 24 hours before the appointment.
     */
    public int getReminder(){
        return this.prefs.getInt("com.hompath.reminder", 0);
    }

    public void setReminder(int position){
        this.editor.putInt("com.hompath.reminder", position);
        // commit writes synchronously, so the value is on disk before setReminder returns.
        this.editor.commit();
    }

}
