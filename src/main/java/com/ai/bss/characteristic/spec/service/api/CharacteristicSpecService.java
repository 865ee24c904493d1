/*
 * Service contract for specs: single and batch saves, three forms of delete, and lookups by id,
 * code and catalog. The service tests expect a failed batch save to keep none of its specs, and a
 * delete to remove the spec's values too.
 */
package com.ai.bss.characteristic.spec.service.api;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.List;

public interface CharacteristicSpecService {

    CharacteristicSpec saveCharacteristicSpec(CharacteristicSpec characteristicSpec);

    List<CharacteristicSpec> saveCharacteristicSpec(Iterable<CharacteristicSpec> characteristicSpecs);

    void deleteCharacteristicSpec(Long id);

    void deleteCharacteristicSpec(CharacteristicSpec characteristicSpec);

    void deleteCharacteristicSpec(Iterable<CharacteristicSpec> characteristicSpecs);

    /**
     * In the tests, repeated calls with one id return the same instance and a deleted id gives
     * null.
     */
    CharacteristicSpec acquireCharacteristicSpec(Long id);

    List<CharacteristicSpec> findAllCharacteristicSpecs();

    CharacteristicSpec findBusinessSpecByCharSpecCode(String charSpecCode);

    /**
     * In the tests each call returns a new instance.
     */
    CharacteristicSpec findCharacteristicSpecByCharSpecId(Long charSpecId);

    List<CharacteristicSpec> findCharacteristicSpecByCharSpecCatalogId(Long charSpecCatalogId);
}
