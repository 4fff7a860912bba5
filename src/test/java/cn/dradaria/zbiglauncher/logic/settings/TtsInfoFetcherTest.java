/*
 * Checks TtsInfoFetcher.fetchTtsInfo. With no version file served, it returns only the error code
 * "2". Once the version JSON is served under the engine's path, it returns a TtsEntry under
 * "ttsInfo".
 */
package cn.dradaria.zbiglauncher.logic.settings;

import static org.junit.Assert.assertEquals;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.tts.TtsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TtsInfoFetcherTest {
    @Test
    public void theEnginesVersionFileGivesItsDownloadOrAnError() throws Exception {
        Phone.setUp();
        assertEquals(Collections.singletonMap("error", "2"), TtsInfoFetcher.fetchTtsInfo());
        Phone.serve("app/apk/beanApp/Ffly/ver.info", "{\"appname\":\"讯飞语音\",\"apkname\":\"Ffly.apk\",\"verCode\":\"3\"}");
        TtsEntry entry = (TtsEntry) TtsInfoFetcher.fetchTtsInfo().get("ttsInfo");
        // content is the apkname field and index is verCode read as a number, so "3" gives 3.
        assertEquals("Ffly.apk", entry.content);
        assertEquals(3, entry.index);
    }
}
