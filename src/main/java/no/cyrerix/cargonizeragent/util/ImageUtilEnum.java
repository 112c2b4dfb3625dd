package no.cyrerix.cargonizeragent.util;

/**
 * Image resources used by the application.
 */
public enum ImageUtilEnum {

    /**
     * Paths start with "/", so Class.getResource resolves them from the classpath root whatever
     * the package of the loading class.
     */
    listviewImage("listView","/no/cyrerix/cargonizeragent/images/list-view-64.png"),
    dangerImage("danger","/no/cyrerix/cargonizeragent/images/danger.png"),
    globeImage("globe","/no/cyrerix/cargonizeragent/images/globe.png"),
    load2GifImage("load2","/no/cyrerix/cargonizeragent/images/load2.gif"),
    package64Image("package64","/no/cyrerix/cargonizeragent/images/package-64.png"),
    dangerGreenImage("dangerGreen","/no/cyrerix/cargonizeragent/images/dangerGreen.png"),
    bringImage("bringImage","/no/cyrerix/cargonizeragent/images/bringlogo.png"),
    postNordImage("postNordImage","/no/cyrerix/cargonizeragent/images/postnordlogo.png"),
    helthjemImage("helthjemImage","/no/cyrerix/cargonizeragent/images/heltHjemh.png"),
    /**
     * StageUtil loads this entry as the window icon, so the file must stay on the classpath.
     */
    caIcon("CAIcon","/no/cyrerix/cargonizeragent/images/CAIcon.png"),
    reloadImage("gear","/no/cyrerix/cargonizeragent/images/gear.png");

    /**
     * Contains the image code.
     *
     */
    private String code;
    private String url;

    /**
     * Creates a new image entry.
     *
     * @param code code
     * @param url resource path of the image
     */
    ImageUtilEnum(final String code,final String url) {

        this.code = code;
        this.url = url;

    }


    /**
     * Returns the code.
     *
     * @return code
     */
    public String getCode() {
        return code;
    }


    public String getUrl() {
        return url;
    }

}
