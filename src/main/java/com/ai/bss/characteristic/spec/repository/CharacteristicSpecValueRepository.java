/*
 * Spring Data repository for values whose derived finders follow the spec relation, the underscore
 * marking the path characteristicSpec.charSpecId, and sort by sequence ascending.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CharacteristicSpecValueRepository extends JpaRepository<CharacteristicSpecValue, Long> {

    List<CharacteristicSpecValue> findByCharacteristicSpec_CharSpecIdOrderBySequence(Long charSpecId);

    List<CharacteristicSpecValue> findByUpCharSpecValueIdOrderBySequence(Long upCharSpecValueId);

    List<CharacteristicSpecValue> findByCharacteristicSpec_CharSpecCode(String charSpecCode);

    /**
     * Matches the stored code, not displayValue; null when none fits.
     */
    CharacteristicSpecValue findByCharacteristicSpec_CharSpecIdAndValue(Long charSpecId, String value);
}
