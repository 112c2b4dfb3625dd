/*
 * Carries one day's opening window as a plain bean: a day number and name, plus from and to times
 * kept as unparsed strings.
 */
package no.cyrerix.cargonizeragent.client;

/**
 * Opening hours of a service partner for one day of the week.
 */
public class DeliveryPointOpeningHours {

    /**
     * Starts at 0 until set, and no range is enforced.
     */
    private int number;
    private String name;
    /**
     * No format or ordering against toTime is checked here.
     */
    private String fromTime;
    private String toTime;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
