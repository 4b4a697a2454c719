/*
 * Host.init cannot reach the version site, so VersionChecker reports blocked with a
 * connection-error message. checkOrCrash then throws ModUpdateRequiredException, and
 * checkClientNoCrash hands back the same stored result object.
 */
package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

class VersionGateTest {
    @Test
    void unreachableSiteBlocksAndIsNotAskedAgain() {
        Host.init();
        VersionChecker.CheckResult result = VersionChecker.getLastResult();
        assertTrue(VersionChecker.isBlocked());
        assertTrue(result.fullMessage().contains("Ошибка соединения с сайтом проверки версии"), result.fullMessage());

        assertThrows(VersionChecker.ModUpdateRequiredException.class, VersionChecker::checkOrCrash);
        assertSame(result, VersionChecker.checkClientNoCrash());
    }
}
