/*
 * Tests FingerprintAuthManager on a Robolectric device with a fingerprint sensor, one enrolled
 * finger and a key-store provider registered under the AndroidKeyStore name. startCheck asks the
 * manager whether fingerprints can be used, starts a check and returns the dialog it shows; the
 * tests then drive the sensor or the dialog's buttons and compare what the callbacks recorded.
 * setUp and tearDown add and remove the provider and empty its static key map, so no key outlives
 * a test.
 */
package com.dorrito.common.view.fingerauth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.widget.TextView;

import com.dorrito.common.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthManagerTest {
    /**
     * Each callback to the caller adds one entry, so a single comparison checks order and content.
     */
    private final List<String> seen = new ArrayList<>();
    private Activity activity;
    /**
     * The shadow of the activity's FingerprintManager; the tests change hardware, enrolled fingers
     * and match results through it.
     */
    private ShadowFingerprintManager sensor;

    /** What the caller of the check is told. */
    private final FingerprintAuthManager.OnFingerprintAuthCallback caller =
            new FingerprintAuthManager.OnFingerprintAuthCallback() {
                @Override
                public void onSucceeded() {
                    seen.add("succeeded");
                }

                @Override
                public void onFailed() {
                    seen.add("failed");
                }

                @Override
                public void onError(int errorcode, String message) {
                    seen.add("error " + message);
                }

                @Override
                public void usePassword() {
                    seen.add("use password");
                }

                @Override
                public void onCancel() {
                    seen.add("cancel");
                }
            };

    /** What the caller is told about the device before it asks for a finger. */
    private final List<String> enable = new ArrayList<>();
    private final FingerprintAuthManager.OnFingerprintEnableCallback report = new FingerprintAuthManager.OnFingerprintEnableCallback() {
        @Override
        public void fingerprintEnable() {
            enable.add("enabled");
        }

        @Override
        public void belowApi23() {
            enable.add("below 23");
        }

        @Override
        public void noHardwareDetected() {
            enable.add("no hardware");
        }

        @Override
        public void noEnrolledFingerprint() {
            enable.add("no finger");
        }
    };

    @Before
    public void setUp() {
        // the device: a fingerprint sensor with one enrolled finger, and its key store
        Security.insertProviderAt(new DeviceKeyStore(), 1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Shadow.extract gives the Robolectric shadow behind the system service, so settings made
        // here are what the manager sees through that service.
        sensor = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // Detected hardware plus one enrolled finger is the case in which the tests expect the
        // enabled report.
        sensor.setDefaultFingerprints(1);
    }

    @After
    public void tearDown() {
        // Removed by name, so the next test's setUp inserts a fresh provider at the front again.
        Security.removeProvider(DeviceKeyStore.NAME);
        // KEYS is static, so keys made in one test would otherwise still be there in the next.
        DeviceKeyStore.KEYS.clear();
        shadowOf(getMainLooper()).idle();
    }

    private FingerprintAuthDialog startCheck() {
        FingerprintAuthManager manager = new FingerprintAuthManager(activity);
        // The enabled report must come before the check starts; it is then cleared so later
        // assertions on enable start empty.
        manager.isFingerprintEnable(report);
        assertEquals("[enabled]", enable.toString());
        enable.clear();
        manager.authenticate(caller);
        shadowOf(getMainLooper()).idle();
        // The dialog is a platform fragment, looked up in the activity's getFragmentManager under
        // the FingerprintAuthAuthApi23 class name as its tag.
        FingerprintAuthDialog dialog = (FingerprintAuthDialog) activity.getFragmentManager()
                .findFragmentByTag(FingerprintAuthAuthApi23.class.getName());
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static String tip(FingerprintAuthDialog dialog) {
        // Reads the tip line the dialog updates after each sensor event.
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void aWrongFingerShowsItsMessageThenTheRightOneSucceeds() {
        FingerprintAuthDialog dialog = startCheck();
        assertEquals("请验证已有指纹", tip(dialog));

        // A non-matching finger changes the tip and reports onFailed, while the same dialog stays
        // up for another try.
        sensor.authenticationFails();
        assertEquals("验证失败", tip(dialog));

        sensor.authenticationSucceeds();
        assertEquals("验证成功", tip(dialog));
        assertEquals("[failed, succeeded]", seen.toString());

        // the caller closes the shared dialog when it has what it asked for
        FingerprintAuthDialog.newInstance().dismiss();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(FingerprintAuthAuthApi23.class.getName()));
    }

    @Test
    public void usePasswordAndCancelReachTheCallerAndCloseTheDialog() {
        FingerprintAuthDialog dialog = startCheck();
        // The use-password button reports to the caller and removes the dialog, after which a new
        // check can be started.
        dialog.getDialog().findViewById(R.id.btn_usepwd).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        dialog = startCheck();
        dialog.getDialog().findViewById(R.id.btn_cancle).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals("[use password, cancel]", seen.toString());
    }

    @Test
    public void noSensorOrNoEnrolledFingerIsReportedBeforeAnyCheck() {
        // Hardware stays detected here, so the missing finger is what gets reported.
        sensor.setDefaultFingerprints(0);
        new FingerprintAuthManager(activity).isFingerprintEnable(report);
        // With no hardware the report is no hardware even though the finger count is still zero,
        // so the hardware check wins.
        sensor.setIsHardwareDetected(false);
        new FingerprintAuthManager(activity).isFingerprintEnable(report);
        assertEquals("[no finger, no hardware]", enable.toString());
    }

    /**
     * The device's AndroidKeyStore, which Robolectric does not have: AES keys made by its
     * KeyGenerator and kept under the alias of their KeyGenParameterSpec.
     */
    public static final class DeviceKeyStore extends Provider {
        /**
         * The JCA name the provider is registered and removed under.
         */
        static final String NAME = "AndroidKeyStore";
        /**
         * Shared by every Generator and Store object, since JCA builds a new SPI object for each
         * getInstance, so keys made by one are seen by the other.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        public DeviceKeyStore() {
            super(NAME, 1.0, "test device key store");
            // Each entry names the class JCA instantiates by reflection for that service, which
            // needs the class and its no-argument constructor to be public.
            put("KeyStore." + NAME, Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
            // Only the KeyGenParameterSpec form is supported, because the alias to store under
            // comes from it.
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails here with a ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // 32 random bytes make a 256-bit AES key, stored under the alias before it is returned
            // so the Store can find it by name; if no spec init ran, the alias is null and
            // ConcurrentHashMap rejects it with a NullPointerException.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            DeviceKeyStore.KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // Unknown aliases give null; the password is ignored.
            return DeviceKeyStore.KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Entries are bare keys with no certificates or dates.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            DeviceKeyStore.KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            DeviceKeyStore.KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(DeviceKeyStore.KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return DeviceKeyStore.KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return DeviceKeyStore.KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return DeviceKeyStore.KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is persisted or read; keys live only in KEYS for the life of the test.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
