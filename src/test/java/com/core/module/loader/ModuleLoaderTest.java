/*
 * Checks that module loading maps every id listed in OilWearTab's IdList annotation to that class
 * in TabModule's shared map.
 */
package com.core.module.loader;

import static org.junit.Assert.assertEquals;

import com.app.module.core.TabModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.IdList;
import app.util4.OilWearTab;

@RunWith(RobolectricTestRunner.class)
public class ModuleLoaderTest {

    @Test
    public void registersEachIdListIdToItsFactory() {
        // The map is static and shared, so it is emptied first; otherwise entries left by an
        // earlier load could pass the check.
        TabModule.moduleMap.clear();
        ModuleLoader.init(RuntimeEnvironment.getApplication());

        for (String id : OilWearTab.class.getAnnotation(IdList.class).ids()) {
            assertEquals(OilWearTab.class, TabModule.moduleMap.get(id));
        }
    }
}
