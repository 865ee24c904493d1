/*
 * Implements persistence and cached reads for characteristic spec values on top of
 * CharacteristicSpecValueRepository. Writes run in a transaction and, like the spec service's
 * writes, empty all three shared caches after success, so cached values, value lists and specs
 * holding values are dropped together. Single-value reads by id and by spec id plus value share
 * the CharacteristicSpecValue cache, and lists by spec id use CharacteristicSpecValueList. Lookups
 * by parent value or by spec code always query the repository.
 */
package com.ai.bss.characteristic.spec.service.impl;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecValueService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CharacteristicSpecValueServiceImpl implements CharacteristicSpecValueService {

    private final static Logger log = LoggerFactory.getLogger(CharacteristicSpecValueServiceImpl.class);

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public CharacteristicSpecValue saveCharacteristicSpecValue(CharacteristicSpecValue characteristicSpecValue) {
        return characteristicSpecValueRepository.save(characteristicSpecValue);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public List<CharacteristicSpecValue> saveCharacteristicSpecValue(Iterable<CharacteristicSpecValue> characteristicSpecValues) {
        return characteristicSpecValueRepository.saveAll(characteristicSpecValues);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpecValue(Long id) {
        // No lookup precedes the delete; an unknown id is handled by the repository's deleteById.
        characteristicSpecValueRepository.deleteById(id);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpecValue(CharacteristicSpecValue characteristicSpecValue) {
        characteristicSpecValueRepository.delete(characteristicSpecValue);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpecValue(Iterable<CharacteristicSpecValue> characteristicSpecValues) {
        characteristicSpecValueRepository.deleteAll(characteristicSpecValues);
    }

    @Cacheable(value = "CharacteristicSpecValue")
    public CharacteristicSpecValue acquireCharacteristicSpecValue(Long id) {
        // A null id returns null at once, so findById is never reached with a null id.
        if (id == null) {
            return null;
        } else {
            return characteristicSpecValueRepository.findById(id).orElse(null);
        }
    }

    /**
     * The spec id is the cache key. The list comes back in the repository's order, which the query
     * name ties to sequence.
     */
    @Cacheable(value = "CharacteristicSpecValueList")
    public List<CharacteristicSpecValue> findBusinessSpecValueByCharSpecId(Long charSpecId) {
        return characteristicSpecValueRepository.findByCharacteristicSpec_CharSpecIdOrderBySequence(charSpecId);
    }

    public List<CharacteristicSpecValue> findBusinessSpecValueByUpCharSpecValueId(Long upCharSpecValueId) {
        return characteristicSpecValueRepository.findByUpCharSpecValueIdOrderBySequence(upCharSpecValueId);
    }

    public List<CharacteristicSpecValue> findBusinessSpecValueByCharSpecCode(String charSpecCode) {
        return characteristicSpecValueRepository.findByCharacteristicSpec_CharSpecCode(charSpecCode);
    }

    /**
     * Shares the CharacteristicSpecValue cache with acquireCharacteristicSpecValue. With two
     * parameters, Spring's default key combines both, so these entries do not collide with the
     * id-keyed ones.
     */
    @Cacheable(value = "CharacteristicSpecValue")
    public CharacteristicSpecValue findBusinessSpecValue(Long charSpecId, String value) {
        return characteristicSpecValueRepository.findByCharacteristicSpec_CharSpecIdAndValue(charSpecId, value);
    }

    public String findBusinessSpecValueDisplayValue(Long charSpecId, String value) {
        // When nothing matches the spec id and value, the result is null; otherwise the match's
        // display value is returned.
        CharacteristicSpecValue characteristicSpecValue = findBusinessSpecValue(charSpecId, value);
        return characteristicSpecValue == null ? null : characteristicSpecValue.getDisplayValue();
    }
}
