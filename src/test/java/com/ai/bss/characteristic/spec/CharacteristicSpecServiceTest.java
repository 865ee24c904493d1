/*
 * Runs both services against the Spring context and its database: saving specs with their values,
 * all-or-nothing batches, deletes that reach the values, lookups, and the order and parent links
 * of values. The helpers build unsaved specs and values. Each test uses its own codes and catalog
 * id, which keeps one test's specs out of another's catalog lookups.
 */
package com.ai.bss.characteristic.spec;

import com.ai.bss.characteristic.spec.model.CharacteristicSpec;
import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecService;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecValueService;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class CharacteristicSpecServiceTest {

    @Autowired
    CharacteristicSpecService characteristicSpecService;

    @Autowired
    CharacteristicSpecValueService characteristicSpecValueService;

    /**
     * Sequences count down from the number of values, so the first display value sorts last: Red,
     * Blue gives Red 2, Blue 1.
     */
    static CharacteristicSpec spec(String code, Long catalogId, String... displayValues) {
        CharacteristicSpec characteristicSpec = new CharacteristicSpec();
        characteristicSpec.setCharSpecCode(code);
        characteristicSpec.setCharSpecCatalogId(catalogId);
        List<CharacteristicSpecValue> values = new ArrayList<>();
        for (int i = 0; i < displayValues.length; i++) {
            values.add(value(displayValues[i], displayValues.length - i, null));
        }
        // Through the setter, so each value points at the spec before it is saved.
        characteristicSpec.setCharacteristicSpecValues(values);
        return characteristicSpec;
    }

    static CharacteristicSpecValue value(String displayValue, int sequence, Long upCharSpecValueId) {
        CharacteristicSpecValue characteristicSpecValue = new CharacteristicSpecValue();
        // The stored code is the display value in lower case, e.g. Red gives red.
        characteristicSpecValue.setValue(displayValue.toLowerCase());
        characteristicSpecValue.setDisplayValue(displayValue);
        characteristicSpecValue.setSequence(sequence);
        characteristicSpecValue.setUpCharSpecValueId(upCharSpecValueId);
        return characteristicSpecValue;
    }

    @Test
    void savesSpecsWithValuesAndRollsBackAFailedBatch() {
        // Both values were saved by the cascade and are found by the new spec id.
        Long id = characteristicSpecService.saveCharacteristicSpec(spec("S1", 1L, "Red", "Blue")).getCharSpecId();
        assertEquals(2, characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id).size());

        int before = characteristicSpecService.findAllCharacteristicSpecs().size();
        // The 300-character code makes the batch throw; the count check after it shows S2 from the
        // same batch was not kept either.
        List<CharacteristicSpec> batch = List.of(spec("S2", 1L), spec("x".repeat(300), 1L));
        assertThrows(RuntimeException.class, () -> characteristicSpecService.saveCharacteristicSpec(batch));
        assertEquals(before, characteristicSpecService.findAllCharacteristicSpecs().size());
        // A good batch returns one saved spec per input.
        assertEquals(2, characteristicSpecService.saveCharacteristicSpec(List.of(spec("S3", 1L), spec("S4", 1L))).size());
    }

    @Test
    void deletesSpecsWithTheirValues() {
        CharacteristicSpec first = characteristicSpecService.saveCharacteristicSpec(spec("D1", 2L, "Red"));
        CharacteristicSpec second = characteristicSpecService.saveCharacteristicSpec(spec("D2", 2L, "Red"));
        CharacteristicSpec third = characteristicSpecService.saveCharacteristicSpec(spec("D3", 2L));

        // Acquire hands back one held instance per id, so the null below shows delete drops that
        // instance as well.
        characteristicSpecService.acquireCharacteristicSpec(first.getCharSpecId());
        characteristicSpecService.deleteCharacteristicSpec(first.getCharSpecId());
        // An id that was never saved is expected not to throw.
        characteristicSpecService.deleteCharacteristicSpec(-1L);
        assertNull(characteristicSpecService.acquireCharacteristicSpec(first.getCharSpecId()));
        // Empty by code, so the spec's values went with it.
        assertTrue(characteristicSpecValueService.findBusinessSpecValueByCharSpecCode("D1").isEmpty());

        characteristicSpecService.deleteCharacteristicSpec(second);
        characteristicSpecService.deleteCharacteristicSpec(List.of(third));
        // Catalog 2 held only D1, D2 and D3, so the three delete forms together empty it.
        assertTrue(characteristicSpecService.findCharacteristicSpecByCharSpecCatalogId(2L).isEmpty());
    }

    @Test
    void looksSpecsUp() {
        Long id = characteristicSpecService.saveCharacteristicSpec(spec("L1", 3L, "Red", "Blue")).getCharSpecId();
        characteristicSpecService.saveCharacteristicSpec(spec("L2", 3L));

        // Acquire returns one instance across calls, while the lookup by id builds a fresh one
        // each time.
        assertSame(characteristicSpecService.acquireCharacteristicSpec(id), characteristicSpecService.acquireCharacteristicSpec(id));
        assertNotSame(characteristicSpecService.findCharacteristicSpecByCharSpecId(id), characteristicSpecService.findCharacteristicSpecByCharSpecId(id));
        assertEquals(id, characteristicSpecService.findBusinessSpecByCharSpecCode("L1").getCharSpecId());
        assertTrue(characteristicSpecService.findAllCharacteristicSpecs().size() >= 2);
        // A changed fresh copy is saved, and acquire must then show the new code.
        CharacteristicSpec changed = characteristicSpecService.findCharacteristicSpecByCharSpecId(id);
        changed.setCharSpecCode("L1b");
        characteristicSpecService.saveCharacteristicSpec(changed);
        assertEquals("L1b", characteristicSpecService.acquireCharacteristicSpec(id).getCharSpecCode());

        List<CharacteristicSpec> list = characteristicSpecService.findCharacteristicSpecByCharSpecCatalogId(3L);
        // Display strings follow list order with a trailing comma; L2 has no values, so its string
        // is "".
        assertEquals(List.of("Red,Blue,", ""), list.stream().map(CharacteristicSpec::getCharacteristicSpecValuesDisplay).toList());
    }

    @Test
    void savesAndDeletesValues() {
        CharacteristicSpec characteristicSpec = characteristicSpecService.saveCharacteristicSpec(spec("V1", 4L, "Red"));
        Long id = characteristicSpec.getCharSpecId();
        assertEquals(1, characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id).size());
        CharacteristicSpecValue single = value("Blue", 5, null);
        // Saved on its own, a value needs its spec set, since the value holds the foreign key.
        single.setCharacteristicSpec(characteristicSpec);
        characteristicSpecValueService.saveCharacteristicSpecValue(single);
        List<CharacteristicSpecValue> pair = List.of(value("Green", 6, null), value("White", 7, null));
        pair.forEach(characteristicSpecValue -> characteristicSpecValue.setCharacteristicSpec(characteristicSpec));
        characteristicSpecValueService.saveCharacteristicSpecValue(pair);
        // One from the spec plus Blue, Green and White.
        assertEquals(4, characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id).size());

        // The returned spec's value got its id from the cascade, so it can be deleted by id; the
        // others go by entity and by list.
        characteristicSpecValueService.deleteCharacteristicSpecValue(characteristicSpec.getCharacteristicSpecValues().get(0).getCharSpecValueId());
        characteristicSpecValueService.deleteCharacteristicSpecValue(single);
        characteristicSpecValueService.deleteCharacteristicSpecValue(pair);
        assertTrue(characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id).isEmpty());
        // Deleting all values leaves the spec in place.
        assertNotNull(characteristicSpecService.findCharacteristicSpecByCharSpecId(id));
    }

    @Test
    void looksValuesUp() {
        CharacteristicSpec characteristicSpec = characteristicSpecService.saveCharacteristicSpec(spec("F1", 5L, "Red", "Blue"));
        Long id = characteristicSpec.getCharSpecId();
        // Index 0 is Red, in the order the helper built; its id becomes the parent of F2's values.
        Long redId = characteristicSpec.getCharacteristicSpecValues().get(0).getCharSpecValueId();
        CharacteristicSpec child = spec("F2", 5L);
        // Replaced through the setter so both values link to F2: Dark 2, Light 1.
        child.setCharacteristicSpecValues(List.of(value("Dark", 2, redId), value("Light", 1, redId)));
        characteristicSpecService.saveCharacteristicSpec(child);

        assertNull(characteristicSpecValueService.acquireCharacteristicSpecValue(null));
        assertEquals("Red", characteristicSpecValueService.acquireCharacteristicSpecValue(redId).getDisplayValue());
        List<CharacteristicSpecValue> bySpec = characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id);
        // Sorted by sequence: Blue 1 before Red 2.
        assertEquals(List.of("Blue", "Red"), bySpec.stream().map(CharacteristicSpecValue::getDisplayValue).toList());
        // A second call returns the very same list, so callers share one instance.
        assertSame(bySpec, characteristicSpecValueService.findBusinessSpecValueByCharSpecId(id));
        // Red's children, sorted by sequence: Light 1, then Dark 2.
        assertEquals(List.of("Light", "Dark"), characteristicSpecValueService.findBusinessSpecValueByUpCharSpecValueId(redId).stream().map(CharacteristicSpecValue::getDisplayValue).toList());
        // Only F1's own two values; F2's values belong to F2.
        assertEquals(2, characteristicSpecValueService.findBusinessSpecValueByCharSpecCode("F1").size());
        // Looked up by stored code, which the helper made lower case.
        assertEquals(redId, characteristicSpecValueService.findBusinessSpecValue(id, "red").getCharSpecValueId());
        assertEquals("Blue", characteristicSpecValueService.findBusinessSpecValueDisplayValue(id, "blue"));
        // An unknown code gives null, not an empty string.
        assertNull(characteristicSpecValueService.findBusinessSpecValueDisplayValue(id, "none"));
    }
}
