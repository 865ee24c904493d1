/*
 * Drives the spec and value endpoints through MockMvc against the full Spring context, so each
 * request reaches the real services and database. Specs are posted as JSON three ways, in the
 * path, as a request parameter and as the body, and each way answers in its own form. Reads then
 * check either a bare entity or a wrapper with code, message and data.
 */
package com.ai.bss.characteristic.spec;

import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class CharacteristicSpecControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    CharacteristicSpecService characteristicSpecService;

    /**
     * Builds a spec whose two values have sequences that reverse their list order (Red 2, Blue 1),
     * so sorting by sequence shows up; the catalog id is also each value's parent id, so the
     * parent lookup finds them.
     */
    static String json(String code, long catalogId) {
        return "{\"charSpecCode\":\"" + code + "\",\"charSpecCatalogId\":" + catalogId + ",\"characteristicSpecValues\":["
                + "{\"value\":\"r\",\"displayValue\":\"Red\",\"sequence\":2,\"upCharSpecValueId\":" + catalogId + "},"
                + "{\"value\":\"b\",\"displayValue\":\"Blue\",\"sequence\":1,\"upCharSpecValueId\":" + catalogId + "}]}";
    }

    @Test
    void savesPostedSpecs() throws Exception {
        // The path form answers with plain text, the parameter form with the saved spec whose
        // values by then have generated ids, and the body form with the spec and its id.
        mockMvc.perform(post("/characteristicSpec/{json}", json("H1", 11))).andExpect(content().string("Success"));
        mockMvc.perform(post("/characteristicSpec/").param("characteristicSpecJSON", json("H2", 11)))
                .andExpect(jsonPath("$.charSpecCode").value("H2"))
                .andExpect(jsonPath("$.characteristicSpecValues[1].charSpecValueId").isNumber());
        mockMvc.perform(post("/characteristicSpec/test/").contentType(MediaType.APPLICATION_JSON).content(json("H3", 11)))
                .andExpect(jsonPath("$.charSpecId").isNumber());

        // All three saves above use catalog 11, hence a length of 3; the display string keeps list
        // order, Red then Blue, not sequence order.
        mockMvc.perform(get("/characteristicSpec/findCharacteristicSpecByCharSpecCatalogId").param("charSpecCatalogId", "11"))
                .andExpect(jsonPath("$.data.length()").value(3))
                .andExpect(jsonPath("$.data[0].characteristicSpecValuesDisplay").value("Red,Blue,"));
    }

    @Test
    void getsSpecsAndValues() throws Exception {
        mockMvc.perform(post("/characteristicSpec/test/").contentType(MediaType.APPLICATION_JSON).content(json("G1", 12)));
        // The body form's reply is not read here, so the id is looked up by code.
        Long id = characteristicSpecService.findBusinessSpecByCharSpecCode("G1").getCharSpecId();

        mockMvc.perform(get("/characteristicSpec/{id}", id))
                .andExpect(jsonPath("$.charSpecCode").value("G1"))
                .andExpect(jsonPath("$.characteristicSpecValues.length()").value(2));
        // Blue (sequence 1) precedes Red (2) though Red was posted first.
        mockMvc.perform(get("/characteristicSpecValue/findSpecValueByCharSpecId").param("charSpecId", id.toString()))
                .andExpect(jsonPath("$.data[*].displayValue").value(org.hamcrest.Matchers.contains("Blue", "Red")));
        // Both G1 values carry parent id 12, the catalog id that json put there.
        mockMvc.perform(get("/characteristicSpecValue/findBusinessSpecValueByUpCharSpecValueId").param("upCharSpecValueId", "12"))
                .andExpect(jsonPath("$.data[*].displayValue").value(org.hamcrest.Matchers.contains("Blue", "Red")));
    }

    @Test
    void badInputGivesErrorCodeOrEmptyBody() throws Exception {
        for (String path : new String[]{"/characteristicSpec/findCharacteristicSpecByCharSpecCatalogId",
                "/characteristicSpecValue/findSpecValueByCharSpecId", "/characteristicSpecValue/findBusinessSpecValueByUpCharSpecValueId"}) {
            // With no parameter each lookup answers code "1" with a fixed message instead of data.
            mockMvc.perform(get(path)).andExpect(jsonPath("$.code").value("1")).andExpect(jsonPath("$.message").value("入参为空"));
        }
        // An unknown id, unreadable JSON and a missing parameter each give an empty body, not the
        // code and message wrapper.
        mockMvc.perform(get("/characteristicSpec/{id}", -1)).andExpect(content().string(""));
        mockMvc.perform(post("/characteristicSpec/{json}", "{bad")).andExpect(content().string(""));
        mockMvc.perform(post("/characteristicSpec/")).andExpect(content().string(""));
    }
}
