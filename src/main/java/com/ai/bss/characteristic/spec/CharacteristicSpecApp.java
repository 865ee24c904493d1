package com.ai.bss.characteristic.spec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * Scans all of com.ai, not just this package, so components from the shared com.ai libraries are
 * registered too.
 */
@SpringBootApplication(scanBasePackages = {"com.ai"})
@EnableCaching
public class CharacteristicSpecApp {

    /**
     * Main entry point for the application.
     *
     * @param args Command line arguments.
     */
    public static void main(String[] args) {
        SpringApplication.run(CharacteristicSpecApp.class, args);
    }

}
