package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheChart() throws Exception {
        Phone.start();
        assertSame(Notifier.chart, Phone.waitFor(Notifier.chart));
    }
}
