package jp.ralravex.advsmaad.unityplugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import net.talveren.asdk.unity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvSmaadControllerTest {

    @Test
    public void eachRedirectSendsOneCheckedConversion() throws Exception {
        Activity activity = Game.launch(Game.launchIntent()).get();
        AdvSmaadController.redirectScheme(activity, "acc1", "jp.example", "game", "open");
        assertEquals(List.of("conversion check=true accounts_id=acc1 package_name=jp.example redirect=game://open"),
                Game.logged("AdvSmaad"));

        AdvSmaadController.redirectUrl(activity, "acc2", "jp.example", "http://localhost/back");
        // The log keeps growing through the test, so the second redirect makes two entries, and
        // its own entry is at index 1.
        assertEquals(2, Game.logged("AdvSmaad").size());
        assertEquals("conversion check=true accounts_id=acc2 package_name=jp.example redirect=http://localhost/back",
                Game.logged("AdvSmaad").get(1));
    }
}
