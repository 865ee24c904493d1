/*
 * Exposes characteristic specs over HTTP. One GET reads a spec by id, one GET lists a catalog's
 * specs, and three POST endpoints create a spec from JSON carried in the path, in a request
 * parameter or in the request body. Every endpoint delegates to CharacteristicSpecService, so a
 * save through any POST clears the service's spec and value caches, and the next cached read goes
 * to the repository.
 */
package com.ai.bss.characteristic.spec.controller;

import com.ai.abc.core.annotations.EnableIntercepting;
import com.ai.abc.util.serializer.BusinessObjectsSerializer;
import com.ai.bss.characteristic.spec.model.CharacteristicSpec;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecService;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/characteristicSpec")
public class CharacteristicSpecController {
    @Autowired
    private CharacteristicSpecService characteristicSpecService;

    /**
     * Reads through the service's cached lookup, so repeated GETs for one id are served from the
     * cache until a save or delete clears it. An unknown id and any exception both end in a null
     * body.
     */
    @EnableIntercepting
    @RequestMapping(value = "/{charSpecId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public @ResponseBody
    CharacteristicSpec get(@PathVariable Long charSpecId) {
        try {
            return characteristicSpecService.acquireCharacteristicSpec(charSpecId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * charSpecCatalogId is bound from the query string. Without it the service is not called and
     * the response is an error with code "1" and a message saying the input is empty. Listed specs
     * carry a comma-joined display string that the service builds.
     */
    @RequestMapping(value = "/findCharacteristicSpecByCharSpecCatalogId", method = RequestMethod.GET)
    public ResponseResult<List<CharacteristicSpec>> findCharacteristicSpecByCharSpecCatalogId(Long charSpecCatalogId) {
        if (charSpecCatalogId != null) {
            List<CharacteristicSpec> list = characteristicSpecService.findCharacteristicSpecByCharSpecCatalogId(charSpecCatalogId);
            return ResponseResult.sucess(list);
        } else {
            return ResponseResult.error("1", "入参为空");
        }
    }

    /**
     * The whole spec travels as JSON inside the URL path and is deserialized by
     * BusinessObjectsSerializer before saving. The caller gets the literal "Success", or null if
     * deserializing or saving throws.
     */
    @RequestMapping(value = "/{characteristicSpecJSON}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public @ResponseBody
    String create(@PathVariable String characteristicSpecJSON) {
        try {
            CharacteristicSpec characteristicSpec = (CharacteristicSpec) BusinessObjectsSerializer.deserialize(characteristicSpecJSON, CharacteristicSpec.class);
            characteristicSpecService.saveCharacteristicSpec(characteristicSpec);
            return "Success";
        } catch (IllegalArgumentException ie) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same flow as create, but the JSON comes from the characteristicSpecJSON request parameter,
     * which defaults to an empty string when absent.
     */
    @RequestMapping(value = "/", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public @ResponseBody
    String create2(@RequestParam(value = "characteristicSpecJSON", defaultValue = "") String characteristicSpecJSON) {
        try {
            CharacteristicSpec characteristicSpec = (CharacteristicSpec) BusinessObjectsSerializer.deserialize(characteristicSpecJSON, CharacteristicSpec.class);
            characteristicSpecService.saveCharacteristicSpec(characteristicSpec);
            // Serializes the deserialized object after the save, not the entity that save returns.
            return characteristicSpec.toJSONString();
        } catch (IllegalArgumentException ie) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Spring's message conversion builds the spec from the request body before the method runs, so
     * the try covers only saving and serializing; a failure in either returns null.
     */
    @RequestMapping(value = "/test/", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public @ResponseBody
    String create3(@RequestBody CharacteristicSpec characteristicSpec) {
        try {
            characteristicSpecService.saveCharacteristicSpec(characteristicSpec);
            return characteristicSpec.toJSONString();
        } catch (IllegalArgumentException ie) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }


}
