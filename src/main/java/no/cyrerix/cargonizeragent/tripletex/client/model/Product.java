/*
 * Gson data holder for the product on an order line: name, HS code, weight and the weight's unit.
 * The unit is read through a custom adapter that matches the JSON string against the enum values.
 * The weight and its unit must be read together to get a mass.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Product
 */
public class Product {

  @SerializedName("name")
  private String name = null;

  @SerializedName("hsnCode")
  private String hsnCode = null;

  /**
   * BigDecimal keeps the weight exactly as the response gives it; its unit is in weightUnit.
   */
  @SerializedName("weight")
  private BigDecimal weight = null;

  /**
   * The unit of weight. An unknown value reads back as null.
   */
  @JsonAdapter(WeightUnitEnum.Adapter.class)
  public enum WeightUnitEnum {
    KG("kg"),

    G("g"),

    HG("hg");

    /**
     * This is the lower-case string used in JSON, not the constant's name.
     */
    private String value;

    WeightUnitEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static WeightUnitEnum fromValue(String text) {
      for (WeightUnitEnum b : WeightUnitEnum.values()) {
        // Matching ignores case, so "KG" and "kg" both give KG; any other text falls through to
        // null.
        if (String.valueOf(b.value).equalsIgnoreCase(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<WeightUnitEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final WeightUnitEnum enumeration) throws IOException {
        // Writes the lower-case value rather than the constant's name, so HG is written as "hg".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public WeightUnitEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // Delegates to fromValue, so an unknown unit becomes null instead of failing the whole
        // parse.
        return WeightUnitEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("weightUnit")
  private WeightUnitEnum weightUnit = null;

  @ApiModelProperty("")
  public String getName() {
    return name;
  }

  @ApiModelProperty("")
  public String getHsnCode() {
    return hsnCode;
  }

  @ApiModelProperty("")
  public BigDecimal getWeight() {
    return weight;
  }

  @ApiModelProperty("")
  public WeightUnitEnum getWeightUnit() {
    return weightUnit;
  }
}
