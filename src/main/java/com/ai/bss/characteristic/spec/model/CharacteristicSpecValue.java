/*
 * One selectable value of a characteristic spec: a stored code, the text shown for it, a sort
 * position, and an optional id of a parent value, which lets values of one spec sit under a value
 * of another. The foreign key to the spec lives on this side in char_spec_id, so JPA writes the
 * link from here. A value saved on its own therefore needs setCharacteristicSpec called first, as
 * the service tests do.
 */
package com.ai.bss.characteristic.spec.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class CharacteristicSpecValue {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long charSpecValueId;

    // VALUE is a reserved word in H2.
    @Column(name = "spec_value")
    private String value;

    private String displayValue;

    /**
     * Lookups by spec and by parent sort ascending on this, so sequence 1 comes before 2 whatever
     * the insert order.
     */
    private Integer sequence;

    /**
     * A plain id, not a mapped relation; the parent lookup matches on it directly, and the
     * controller test puts a catalog id here.
     */
    private Long upCharSpecValueId;

    /**
     * Lazy, so deleting a value doesn't load its spec, whose values would otherwise persist it
     * again on flush. Left out of the JSON, which the spec already holds.
     */
    @JsonIgnore
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "char_spec_id")
    private CharacteristicSpec characteristicSpec;

    public Long getCharSpecValueId() {
        return charSpecValueId;
    }

    public void setCharSpecValueId(Long charSpecValueId) {
        this.charSpecValueId = charSpecValueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Long getUpCharSpecValueId() {
        return upCharSpecValueId;
    }

    public void setUpCharSpecValueId(Long upCharSpecValueId) {
        this.upCharSpecValueId = upCharSpecValueId;
    }

    public CharacteristicSpec getCharacteristicSpec() {
        return characteristicSpec;
    }

    /**
     * This does not add the value to the spec's list in memory.
     */
    public void setCharacteristicSpec(CharacteristicSpec characteristicSpec) {
        this.characteristicSpec = characteristicSpec;
    }
}
