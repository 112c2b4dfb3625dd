/*
 * Describes one package: its type, its measurements (weight, volume, length, height, width, load
 * meter, pallet places) and a description, all held as plain fields with getters and setters. The
 * nested PackageType enum gives each type two display names and an identifier string; Parcel
 * writes that identifier into the type attribute of its XML. multiLineToString prints every field
 * on its own line.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Package {

    /**
     * Each constant carries enName, noName, an identifier and a short code, in that constructor
     * order. Only the identifier has a getter; the names reach callers through toString.
     */
    public enum PackageType {
        PACKAGE("Package", "Pakke", "package", "PK"),
        BUNDLE("Bundle", "Bundt", "bundle", "BE"),
        BAG("Bag", "Bag", "bag", "BG"),
        BUCKET("Bucket", "Spann","bucket", "BJ"),
        BALE("Bale", "Balle", "bale", "BL"),
        CAN("Can", "Kanne", "can", "CA"),
        COFFIN("Coffin", "Kiste","coffin", "CH"),
        CRATE("Crate", "Sprinkelkasse", "crate", "CR"),
        BOX("Box", "Boks", "box", "CS"),
        CARTON("Carton", "Kartong", "carton", "CT"),
        CYLINDER("Cylinder", "Sylinder", "cylinder", "CY"),
        UNPACKED("Unpacked", "Uembalert", "unpacked", "NE"),
        DRUM("Drum", "Trommel", "drum", "RL"),
        ROLL("Roll", "Rull", "roll", "RO"),
        SACK("Sack", "Sekk", "sack", "SA"),
        TANK("Tank", "Tank", "tank", "TK"),
        PIPE("Pipe", "Rør", "pipe", "TU"),
        PALLET("Pallet", "Palle", "palette", "ZP"),
        BARREL("Barrel", "Fat", "barrel", "DR"),
        PALLETCONTAINER("Pallet Container", "Pallkontainer", "palette_container", "ZPC"),
        COLLO("Collo", "Kolli", "collo", "ZCL"),
        QUARTER_PALLET("1/4 pallet", "¼ Pall","1_4_palette", "OA"),
        HALF_PALLET("1/2 pallet", "½ Pall", "1_2_palette", "AF"),
        PALLET1("1/1 pallet", "1/1 Pall", "1_1_palette", "PE"),
        SEA_PALLET("Sea Pallet", "Sjøpall", "x_palette", "OF"),
        EURO_PALLET("EUR pallet", "Europall", "eur", "2"),
        SEA_PALLET2("Sea pallet", "Skipspall", "sea_palette", "5"),
        CONTAINER("Container", "Container", "container" , "CN");
        
        
        private final String enName;
        private final String noName;
        private final String Identifier;
        private final String shortName;
        /**
         * Held per constant and shared by every user of that constant, so setLanguage("en") on
         * PALLET switches its display from "Palle" to "Pallet" everywhere, while other constants
         * keep "no".
         */
        private String language = "no";

        private PackageType(String enName, String noName, String Identifier, String shortName) {
            this.enName = enName;
            this.noName = noName;
            this.Identifier = Identifier;
            this.shortName = shortName;
        }

        @Override
        public String toString() {
            // Any value other than exactly "no" selects enName; a null language throws
            // NullPointerException here.
            if (language.equals("no")) {
                return noName;
            }

            return enName;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Identifiers are lower-case tokens such as "palette" for PALLET and "eur" for
         * EURO_PALLET, and differ from the enum names.
         */
        public String getIdentifier() {
            return Identifier;
        }
    }

    private PackageType packageType;
    /**
     * Primitive floats, so every measurement starts at 0.0 until set.
     */
    private float weight;
    private float volume;
    private float length;
    private float height;
    private float width;
    private float loadMeter;
    private float palletPlaces;
    private String description;

    public PackageType getPackageType() {
        return packageType;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getLoadMeter() {
        return loadMeter;
    }

    public void setLoadMeter(float loadMeter) {
        this.loadMeter = loadMeter;
    }

    public float getPalletPlaces() {
        return palletPlaces;
    }

    public void setPalletPlaces(float palletPlaces) {
        this.palletPlaces = palletPlaces;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reflection-based, so it lists every declared field, including ones added later, without
     * edits here.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
