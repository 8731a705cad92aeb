/*
 * Converts between the Appointment model and HompathDataStore records, picking each store
 * operation by a numeric code. getAppointments loads the rows for the physician id held in
 * AppPreferences and splits each "yyyy-MM-dd HH:mm:ss" start and end string into the model's
 * separate int fields. addAppointment goes the other way: it splits the details string on "--",
 * saves a patient record first and stores the id it returns in the new appointment record.
 * updateAppointment and deleteEvent select rows with an "id = <n>" clause built from the model id.
 * The "--" details format is built by joinContactFields and read back by index in addAppointment,
 * so both must keep the order type, name, email, mobile.
 */
package com.cynonex.hompathbase.customcalendar.data;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import app.session.AppPreferences;
import app.session.AppUtils;
import app.license.HompathDataStore;

import com.cynonex.hompathbase.customcalendar.models.Appointment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AppointmentRepository {

    private HompathDataStore database;
    private AppPreferences session;
    private Context context;

    public AppointmentRepository(Context context){
        this.database = new HompathDataStore(context);
        this.session = new AppPreferences(context);
        this.context = context;
    }

    /**
     * Builds the details string, for example "Checkup--Name--mail@host--12345"; concatenation
     * turns a null field into the text "null".
     */
    private String joinContactFields(String type, String name, String email, String mobile){
        return type + "--" + name + "--" + email + "--" + mobile;
    }

    /**
     * Returns whatever deleteRecord returns; the condition is built by concatenating the numeric
     * id, so no user text enters it.
     */
    public String deleteEvent(long id){
        return database.deleteRecord(299004, "id = " + id);
    }

    public List<Appointment> getAppointments() {
        List<Appointment> appointments = new ArrayList<>();

        // The current physician id is the only selection argument, so only that physician's
        // appointments are returned.
        String[] pattern = new String[]{session.getPhysicianId()};
        List<HashMap<String, String>> appointmentList = database.fetchRecords(360000, pattern);

        for(HashMap<String, String> appMap : appointmentList){
            Appointment appointment = new Appointment();
            appointment.setId(Long.parseLong(appMap.get("id")));
            // Packs the appointment type, patient first name, email and mobile into one details
            // string.
            appointment.setDetails(joinContactFields(appMap.get("appointName"), appMap.get("firstName"), appMap.get("email"), appMap.get("mobile")));

            // Day comes from Date.getDate, the day of the month; the other parts are formatted as
            // text and parsed back to int, so "09:05" gives hour 9 and minute 5, and month "MM" is
            // 1 to 12, not zero-based.
            Date drAppStartDate = AppUtils.parseDate(appMap.get("startDayTime"), "yyyy-MM-dd HH:mm:ss");
            appointment.setStartDay(Integer.parseInt(String.valueOf(drAppStartDate.getDate())));
            appointment.setStartMonth(Integer.parseInt((String) DateFormat.format("MM", drAppStartDate)));
            appointment.setStartYear(Integer.parseInt((String) DateFormat.format("yyyy", drAppStartDate)));
            appointment.setStartHour(Integer.parseInt((String) DateFormat.format("HH", drAppStartDate)));
            appointment.setStartMinute(Integer.parseInt((String) DateFormat.format("mm", drAppStartDate)));

            Date drAppEndDate = AppUtils.parseDate(appMap.get("endDayTime"), "yyyy-MM-dd HH:mm:ss");
            appointment.setEndDay(Integer.parseInt(String.valueOf(drAppEndDate.getDate())));
            appointment.setEndMonth(Integer.parseInt((String) DateFormat.format("MM", drAppEndDate)));
            appointment.setEndYear(Integer.parseInt((String) DateFormat.format("yyyy", drAppEndDate)));
            appointment.setEndHour(Integer.parseInt((String) DateFormat.format("HH", drAppEndDate)));
            appointment.setEndMinute(Integer.parseInt((String) DateFormat.format("mm", drAppEndDate)));

            appointments.add(appointment);
        }

        return appointments;
    }

    /**
     * Expects details in the joinContactFields order with at least four "--" parts; fewer parts
     * make the index reads throw ArrayIndexOutOfBoundsException.
     */
    public void addAppointment(Appointment appointment){
        String appData = appointment.getDetails();
        String[] seperated = appData.split("--");

        // save patient
        HashMap<String, String> assistantData = new HashMap<>();
        assistantData.put("firstName", seperated[1]);
        assistantData.put("email", seperated[2]);
        assistantData.put("mobile", seperated[3]);
        assistantData.put("physicianId", session.getPhysicianId());
        assistantData.put("registrationId", session.buildRegistrationNumber());
        assistantData.put("registrationDate", AppUtils.formatDate(new Date(), "dd MMMM yyyy"));

        // The patient is saved before the appointment because its returned id is written into
        // patientId.
        String patientId = database.saveRecord(290001, assistantData);
        HashMap<String, String> appointData = new HashMap<>();
        appointData.put("appointName", seperated[0]);
        appointData.put("patientId", patientId);
        appointData.put("physicianId", session.getPhysicianId());
        // A new appointment starts with an empty lastReminderDate.
        appointData.put("lastReminderDate", "");
        // Zero-pads every part, so month 3, day 7, hour 9 and minute 5 give "-03-07 09:05:00",
        // which matches the pattern getAppointments parses.
        appointData.put("startDayTime", appointment.getStartYear() + "-" + String.format("%02d", appointment.getStartMonth())
                + "-" + String.format("%02d", appointment.getStartDay()) + " " + String.format("%02d", appointment.getStartHour())
                + ":" + String.format("%02d", appointment.getStartMinute()) + ":00");
        appointData.put("endDayTime", appointment.getEndYear() + "-" + String.format("%02d", appointment.getEndMonth())
                + "-" + String.format("%02d", appointment.getEndDay()) + " " + String.format("%02d", appointment.getEndHour())
                + ":" + String.format("%02d", appointment.getEndMinute()) + ":00");

        String val = database.saveRecord(299002, appointData);
        Log.i ("val", val);
    }

    /**
     * Rewrites only appointName and the two date-time strings of the row with the model id; the
     * patient record is not touched.
     */
    public void updateAppointment(Appointment appointment){
        HashMap<String, String> appointMap = new HashMap<>();
        appointMap.put("appointName", appointment.getDetails());
        appointMap.put("startDayTime", appointment.getStartYear() + "-" + String.format("%02d", appointment.getStartMonth())
                + "-" + String.format("%02d", appointment.getStartDay()) + " " + String.format("%02d", appointment.getStartHour())
                + ":" + String.format("%02d", appointment.getStartMinute()) + ":00");
        appointMap.put("endDayTime", appointment.getEndYear() + "-" + String.format("%02d", appointment.getEndMonth())
                + "-" + String.format("%02d", appointment.getEndDay()) + " " + String.format("%02d", appointment.getEndHour())
                + ":" + String.format("%02d", appointment.getEndMinute()) + ":00");

        database.updateRecord(299003, appointMap, "id = " + appointment.getId());
    }
}
