package app.startup.main;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mivador.game.module.risk.RiskActivity;

import backend.AdEndpoints;
import backend.NewcomerEndpoints;
import launch.Driver;

/** The main screen queues the risk check the server asks for, and RiskActivity opens on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest {

    @After
    public void tearDown() {
        AdEndpoints.defenceRisk = false;
        NewcomerEndpoints.reset();
    }

    @Test
    public void riskActivityOpensWhenTheServerAsksForTheCheck() throws Exception {
        AdEndpoints.defenceRisk = true;
        Driver.pastNewcomerScreens();
        Driver driver = new Driver().launch();
        driver.agreeToMainScreen();
        // The check starts two seconds after the main screen; its requests answer on other threads.
        for (int second = 0; second < 10 && !(driver.top() instanceof RiskActivity); second++) driver.waitSeconds(1);
        assertTrue(driver.top() instanceof RiskActivity);
    }
}
