/*
 * Serves read-only HTTP lookups of characteristic spec values, either by owning spec id or by
 * parent value id, and wraps each list in ResponseResult. Both endpoints reject a missing id with
 * error code "1" before calling CharacteristicSpecValueService.
 */
package com.ai.bss.characteristic.spec.controller;

import com.ai.bss.characteristic.spec.model.CharacteristicSpecValue;
import com.ai.bss.characteristic.spec.service.api.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/characteristicSpecValue")
public class CharacteristicSpecValueServiceController {

    @Autowired
    CharacteristicSpecValueService characteristicSpecValueService;

    /**
     * Backed by the service's cached query, so repeated calls for one spec id are served from the
     * CharacteristicSpecValueList cache until a spec or value write clears it.
     */
    @RequestMapping(value = "/findSpecValueByCharSpecId", method = RequestMethod.GET)
    public ResponseResult<List<CharacteristicSpecValue>> findBusinessSpecValueByCharSpecId(Long charSpecId) {
        if (charSpecId != null) {
            List<CharacteristicSpecValue> list = characteristicSpecValueService.findBusinessSpecValueByCharSpecId(charSpecId);
            return ResponseResult.sucess(list);
        } else {
            return ResponseResult.error("1", "入参为空");
        }
    }


    /**
     * Unlike the spec-id lookup, this one reaches the repository on every call because the service
     * method it uses is not cached.
     */
    @RequestMapping(value = "/findBusinessSpecValueByUpCharSpecValueId", method = RequestMethod.GET)
    public ResponseResult<List<CharacteristicSpecValue>> findBusinessSpecValueByUpCharSpecValueId(Long upCharSpecValueId) {
        if (upCharSpecValueId != null) {
            List<CharacteristicSpecValue> list = characteristicSpecValueService.findBusinessSpecValueByUpCharSpecValueId(upCharSpecValueId);
            return ResponseResult.sucess(list);
        } else {
            return ResponseResult.error("1", "入参为空");
        }
    }
}
