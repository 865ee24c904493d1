/*
 * Holds one characteristic spec, a code and a catalog id, with its list of values; JPA stores it,
 * and a save or delete of the spec reaches the values through the cascade. A spec built from JSON
 * or in code can be saved in one call, because the list setter sets the spec on each value before
 * the save writes its foreign key. The display string is never a column. toJSONString writes the
 * spec with its values through the shared serializer.
 */
package com.ai.bss.characteristic.spec.model;

import com.ai.abc.util.serializer.BusinessObjectsSerializer;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

@Entity
public class CharacteristicSpec {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long charSpecId;

    private String charSpecCode;

    private Long charSpecCatalogId;

    /**
     * Fetched eagerly, so the values can be read outside a transaction. Saving or deleting a spec
     * does the same to its values.
     */
    @OneToMany(mappedBy = "characteristicSpec", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private List<CharacteristicSpecValue> characteristicSpecValues;

    /**
     * Not stored; in the tests the catalog lookup fills it with the display values in list order,
     * each followed by a comma, e.g. "Red,Blue," for Red and Blue, and "" for a spec with no
     * values.
     */
    @Transient
    private String characteristicSpecValuesDisplay;

    public Long getCharSpecId() {
        return charSpecId;
    }

    public void setCharSpecId(Long charSpecId) {
        this.charSpecId = charSpecId;
    }

    public String getCharSpecCode() {
        return charSpecCode;
    }

    public void setCharSpecCode(String charSpecCode) {
        this.charSpecCode = charSpecCode;
    }

    public Long getCharSpecCatalogId() {
        return charSpecCatalogId;
    }

    public void setCharSpecCatalogId(Long charSpecCatalogId) {
        this.charSpecCatalogId = charSpecCatalogId;
    }

    public List<CharacteristicSpecValue> getCharacteristicSpecValues() {
        return characteristicSpecValues;
    }

    /**
     * Links each value to this spec, so values read from JSON are stored with it.
     */
    public void setCharacteristicSpecValues(List<CharacteristicSpecValue> characteristicSpecValues) {
        this.characteristicSpecValues = characteristicSpecValues;
        // A null list is kept as null, with no links to set.
        if (characteristicSpecValues != null) {
            characteristicSpecValues.forEach(characteristicSpecValue -> characteristicSpecValue.setCharacteristicSpec(this));
        }
    }

    public String getCharacteristicSpecValuesDisplay() {
        return characteristicSpecValuesDisplay;
    }

    public void setCharacteristicSpecValuesDisplay(String characteristicSpecValuesDisplay) {
        this.characteristicSpecValuesDisplay = characteristicSpecValuesDisplay;
    }

    /**
     * Values carry JsonIgnore on their spec link, so writing them does not loop back to the spec.
     */
    public String toJSONString() {
        return BusinessObjectsSerializer.serialize(this);
    }
}
