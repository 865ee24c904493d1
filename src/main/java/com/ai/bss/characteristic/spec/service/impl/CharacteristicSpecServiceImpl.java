/*
 * Implements spec persistence and reads on top of CharacteristicSpecRepository. Every save and
 * delete runs in a transaction and, after it returns without exception, empties the
 * CharacteristicSpec, CharacteristicSpecValue and CharacteristicSpecValueList caches. These are
 * the same three caches the value service fills, so a spec change leaves no stale values or lists
 * behind. Only acquireCharacteristicSpec is cached; the other finders query the repository each
 * time. The catalog finder also gives each returned spec a comma-joined display string of its
 * values.
 */
package com.ai.bss.characteristic.spec.service.impl;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecRepository;
import com.ai.bss.characteristic.spec.repository.CharacteristicSpecValueRepository;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CharacteristicSpecServiceImpl implements CharacteristicSpecService {

    private final static Logger log = LoggerFactory.getLogger(CharacteristicSpecServiceImpl.class);

    @Autowired
    CharacteristicSpecRepository characteristicSpecRepository;

    @Autowired
    CharacteristicSpecValueRepository characteristicSpecValueRepository;

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public CharacteristicSpec saveCharacteristicSpec(CharacteristicSpec characteristicSpec) {
        return characteristicSpecRepository.save(characteristicSpec);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public List<CharacteristicSpec> saveCharacteristicSpec(Iterable<CharacteristicSpec> characteristicSpecs) {
        return characteristicSpecRepository.saveAll(characteristicSpecs);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpec(Long id) {
        // Loads the spec first, so an id with no row is skipped without calling deleteById. The
        // caches are still cleared in that case.
        CharacteristicSpec characteristicSpec = characteristicSpecRepository.findById(id).orElse(null);

        if (characteristicSpec != null) {
            characteristicSpecRepository.deleteById(id);
        }
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpec(CharacteristicSpec characteristicSpec) {
        characteristicSpecRepository.delete(characteristicSpec);
    }

    @Transactional
    @CacheEvict(value = {"CharacteristicSpec", "CharacteristicSpecValue", "CharacteristicSpecValueList"}, allEntries = true)
    public void deleteCharacteristicSpec(Iterable<CharacteristicSpec> characteristicSpecs) {
        characteristicSpecRepository.deleteAll(characteristicSpecs);
    }

    /**
     * Cached per id under CharacteristicSpec. Every save or delete of a spec or a value clears
     * that cache.
     */
    @Cacheable(value = "CharacteristicSpec")
    public CharacteristicSpec acquireCharacteristicSpec(Long id) {
        // The id alone is the cache key. An unknown id returns null.
        return characteristicSpecRepository.findById(id).orElse(null);
    }

    public List<CharacteristicSpec> findAllCharacteristicSpecs() {
        return characteristicSpecRepository.findAll();
    }

    public CharacteristicSpec findBusinessSpecByCharSpecCode(String charSpecCode) {
        return characteristicSpecRepository.findByCharSpecCode(charSpecCode);
    }

    public CharacteristicSpec findCharacteristicSpecByCharSpecId(Long charSpecId) {
        // Same lookup as acquireCharacteristicSpec but uncached, so it always reads the
        // repository.
        return characteristicSpecRepository.findById(charSpecId).orElse(null);
    }

    /**
     * 根据目录id 展示拼接的charSpecValues
     */
    public List<CharacteristicSpec> findCharacteristicSpecByCharSpecCatalogId(Long charSpecCatalogId) {
        List<CharacteristicSpec> characteristicSpecList = characteristicSpecRepository.findCharacteristicSpecByCharSpecCatalogId(charSpecCatalogId);

        // Changes the returned spec objects in place; nothing is saved here.
        if (characteristicSpecList != null && !characteristicSpecList.isEmpty()) {
            for (CharacteristicSpec characteristicSpec : characteristicSpecList) {
                List<CharacteristicSpecValue> characteristicSpecValueList = characteristicSpec.getCharacteristicSpecValues();

                // Example: values displaying "Red" then "Blue" give "Red,Blue," with a trailing
                // comma, and an empty value list gives "".
                StringBuilder characteristicSpecValuesDisplay = new StringBuilder();

                // A null value list leaves the display field untouched rather than setting an
                // empty string.
                if (characteristicSpecValueList != null) {
                    for (CharacteristicSpecValue characteristicSpecValue : characteristicSpecValueList) {
                        characteristicSpecValuesDisplay.append(characteristicSpecValue.getDisplayValue()).append(",");
                    }

                    characteristicSpec.setCharacteristicSpecValuesDisplay(characteristicSpecValuesDisplay.toString());
                }
            }
        }


        return characteristicSpecList;
    }

}
