/*
 * Robolectric tests check the app's manifest attributes and that each generated resource id
 * resolves and loads. One test reads ApplicationInfo. The other walks R's nested classes by
 * reflection, checking each name, reading raw files, loading drawables, then checking both XML
 * root tags and the app name.
 */
package com.lanrotix.dailytarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Robolectric's application context, which both tests use.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void startsWithItsNameIconBannerAndPolicy() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Program", info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.drawable.banner, info.banner);
    assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
  }

  @Test
  public void findsEachResourceById() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static ints, so no instance is passed.
        int id = field.getInt(null);
        // The expected name has the form package:type/entry, for example package:drawable/banner.
        assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
            res.getResourceName(id));
        // Raw resources are opened and closed to show they are readable.
        if (type == R.raw.class) {
          res.openRawResource(id).close();
        } else if (type != R.string.class && type != R.xml.class) {
          assertNotNull(res.getDrawable(id, null));
        }
      }
    }
    assertEquals("paths", root(res.getXml(R.xml.file_paths)));
    assertEquals("network-security-config", root(res.getXml(R.xml.network_security_config)));
    assertEquals("Program", app.getString(R.string.app_name));
  }

  /**
   * Steps forward to the first start tag and returns its name, which is the root element.
   */
  private static String root(XmlResourceParser xml) throws Exception {
    xml.next();
    xml.nextTag();
    return xml.getName();
  }
}
