/*
 * Service contract for values: single and batch saves, three forms of delete, and lookups by spec
 * id, spec code, parent value id, or spec id with stored code.
 */
package com.ai.bss.characteristic.spec.service.api;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import java.util.List;

public interface CharacteristicSpecValueService {

    CharacteristicSpecValue saveCharacteristicSpecValue(CharacteristicSpecValue characteristicSpecValue);

    List<CharacteristicSpecValue> saveCharacteristicSpecValue(Iterable<CharacteristicSpecValue> characteristicSpecValues);

    void deleteCharacteristicSpecValue(Long id);

    void deleteCharacteristicSpecValue(CharacteristicSpecValue characteristicSpecValue);

    void deleteCharacteristicSpecValue(Iterable<CharacteristicSpecValue> characteristicSpecValues);

    /**
     * The tests expect null for a null id.
     */
    CharacteristicSpecValue acquireCharacteristicSpecValue(Long id);

    /**
     * In the tests the result is sorted by sequence, and a second call with the same id returns
     * the same list instance.
     */
    List<CharacteristicSpecValue> findBusinessSpecValueByCharSpecId(Long charSpecId);

    List<CharacteristicSpecValue> findBusinessSpecValueByUpCharSpecValueId(Long upCharSpecValueId);

    List<CharacteristicSpecValue> findBusinessSpecValueByCharSpecCode(String charSpecCode);

    CharacteristicSpecValue findBusinessSpecValue(Long charSpecId, String value);

    /**
     * Gives the displayValue for a stored code, e.g. "blue" gives "Blue", or null when the spec
     * has no such code.
     */
    String findBusinessSpecValueDisplayValue(Long charSpecId, String value);
}
