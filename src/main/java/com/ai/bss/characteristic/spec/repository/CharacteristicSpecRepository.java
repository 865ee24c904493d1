/*
 * Spring Data repository for specs; each finder's query is derived from its method name.
 */
package com.ai.bss.characteristic.spec.repository;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CharacteristicSpecRepository extends JpaRepository<CharacteristicSpec, Long> {

    /**
     * Gives null when no spec has the code.
     */
    CharacteristicSpec findByCharSpecCode(String charSpecCode);

    List<CharacteristicSpec> findCharacteristicSpecByCharSpecCatalogId(Long charSpecCatalogId);
}
