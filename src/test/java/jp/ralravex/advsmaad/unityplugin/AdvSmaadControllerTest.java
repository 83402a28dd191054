package jp.ralravex.advsmaad.unityplugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;
import java.util.stream.Collectors;

import net.talveren.asdk.unity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvSmaadControllerTest {

    private static List<String> conversions() {
        return ShadowLog.getLogsForTag("AdvSmaad").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void eachRedirectSendsOneCheckedConversion() throws Exception {
        Activity activity = Game.launch(Game.launchIntent()).get();
        AdvSmaadController.redirectScheme(activity, "acc1", "jp.example", "game", "open");
        assertEquals(List.of("conversion check=true accounts_id=acc1 package_name=jp.example redirect=game://open"),
                conversions());

        AdvSmaadController.redirectUrl(activity, "acc2", "jp.example", "http://localhost/back");
        assertEquals(2, conversions().size());
        assertEquals("conversion check=true accounts_id=acc2 package_name=jp.example redirect=http://localhost/back",
                conversions().get(1));
    }
}
