/*
 * Drives the ATime plug-in end to end. Each test builds a fresh Server in a temporary folder,
 * enables the plug-in from the test class path, and feeds it typed lines through run. It then
 * checks the printed text, the plug-in's in-memory config or the config.yml it wrote. Twenty ticks
 * make one second of play, and tests often set times straight in memory so they need not wait.
 */
package me.albert.atime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.albert.atime.Utils.Utils;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Starts the stand-in server on a temporary folder with the plug-in from the class path, and
 * drives it as players and the console would.
 */
class ATimeTest {
    private static final String MAIN = "[Alice] menu §a§l游戏时间统计";

    @TempDir
    File dir;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Creating the Server makes it the current one that the Bukkit static calls reach, so this
        // must come before enable.
        server = new Server(dir);
        // The test class loader holds both the plug-in classes and plugin.yml, so no jar is
        // needed, and the data folder becomes dir/plugins/ATime.
        server.enable(getClass().getClassLoader(), getClass().getClassLoader().getResource("plugin.yml"));
    }

    private String run(String... lines) {
        StringBuilder shown = new StringBuilder();
        for (String line : lines) shown.append(server.run(line));
        return shown.toString();
    }

    private FileConfiguration config() {
        return ATime.getInstance().getConfig();
    }

    /**
     * Reads the file on disk, so it sees only what the plug-in has saved, not values set in
     * memory.
     */
    private FileConfiguration saved() throws IOException {
        FileConfiguration saved = new FileConfiguration();
        saved.load(new File(dir, "plugins/ATime/config.yml"));
        return saved;
    }

    private List<String> top() {
        List<String> names = new ArrayList<>();
        for (OfflinePlayer p : ATime.getTopTen()) names.add(p == null ? null : p.getName());
        return names;
    }

    @Test
    void enableWritesDefaultConfigAndStopSavesIt() throws IOException {
        assertEquals(1000, saved().getInt("rewards.leaders.1"));
        assertTrue(run("atime").contains("§a/atime gui —— 打开排行榜"));
        // Twenty ticks count one second for the joined Alice, and stop runs onDisable, which must
        // write that second to disk.
        run("join Alice", "tick 20", "stop");
        assertEquals(1, saved().getLong("players.Alice.time"));
    }

    @Test
    void countsASecondPer20TicksAndAutosaves() throws IOException {
        // 1199 ticks hold 59 whole seconds (1180 ticks), and the file still shows 0 because
        // nothing has been saved yet.
        run("join Alice", "tick 1199");
        assertEquals(59, ATime.getPlayTime("Alice"));
        assertEquals(0, saved().getLong("players.Alice.time"));
        // On the 1200th tick second 60 is counted, and this test expects the config to be saved on
        // that same tick.
        run("tick 1");
        assertEquals(60, saved().getLong("players.Alice.time"));
    }

    @Test
    void rankingOrdersByTimeAndShowsIt() {
        config().set("players.Bob.time", 100);
        config().set("players.Carol.time", 9000);
        config().set("players.Dave.time", 200);
        run("tick 20");
        // The three players rank by 9000, 200 and 100, and the fourth rank is empty, so it reads
        // null.
        assertEquals(Arrays.asList("Carol", "Dave", "Bob", null), top().subList(0, 4));
        // Words after the name on join become permissions, and slot 8 of the main menu opens the
        // ranking.
        String menu = run("join Alice atime.gui", "as Alice atime gui", "click Alice 8");
        // 9000 seconds is 2 hours 30 minutes 0 seconds, and the first rank sits in slot 13 with
        // Carol as the head's owner.
        assertTrue(menu.contains("13 PLAYER_HEAD §e§l[1] Carol [§7游戏时间: 2小时30分钟0秒, §3月末奖励: 1000 点券] owner Carol"));
        // The newline right after the lore proves that the empty fourth rank's head has no owner.
        assertTrue(menu.contains("29 PLAYER_HEAD §e§l[4] 未知 [§3月末奖励: 400 点券]\n"));
    }

    @Test
    void guiOpensMainMenu() {
        config().set("players.Alice.time", 3725);
        String menu = run("join Alice atime.gui", "as Alice atime gui");
        assertTrue(menu.contains(MAIN + "\n  0 PLAYER_HEAD §b§lAlice [§7你的游戏时间: 1小时2分钟5秒, §c游戏时间每月1号全部重置] owner Alice"
                + "\n  4 ENDER_CHEST §d礼包领取 [§c点击打开]\n  8 CLOCK §6本月游戏时长排行榜"));
    }

    @Test
    void mainMenuOpensRewardsAndRanking() {
        run("join Alice atime.gui", "as Alice atime gui");
        // The click is reported first, and the new menu is printed after it because the view
        // changed.
        assertTrue(run("click Alice 4").contains("[Alice] click cancelled\n[Alice] menu §5游戏时长礼包领取"));
        run("as Alice atime gui");
        assertTrue(run("click Alice 8").contains("[Alice] click cancelled\n[Alice] menu §c§l游戏时长排行榜"));
    }

    @Test
    void rewardsMenuShowsAndClaims() throws IOException {
        // 18000 seconds is 5 hours, and the 1-hour reward is already in the claimed list.
        config().set("players.Alice.time", 18000);
        config().set("players.Alice.claimed", Collections.singletonList("1"));
        String menu = run("join Alice atime.gui", "as Alice atime gui", "click Alice 4");
        assertTrue(menu.contains("  0 BARRIER §c已领取 100点券 [§7游戏时间达到: 1小时]\n"
                + "  1 ENCHANTING_TABLE §5300点券 [§a已达到领取要求: 5小时, §c点击领取] enchanted\n"
                + "  2 ENCHANTING_TABLE §5600点券 [§c未达到领取要求: 10小时]\n"));
        String claim = run("click Alice 1");
        // Server knows no pay command, so its Unknown command echo proves the plug-in dispatched
        // one.
        assertTrue(claim.contains("Unknown command: p give Alice 300\n[Alice] §a您已领取在线奖励300点券"));
        assertTrue(claim.contains("  1 BARRIER §c已领取 300点券"));
        // This is read from disk, so claiming saves at once, and the new key is appended after the
        // old one.
        assertEquals(Arrays.asList("1", "5"), saved().getStringList("players.Alice.claimed"));
    }

    @Test
    void chestGoesBackToMainMenu() {
        // Slot 13 of the rewards menu and slot 49 of the ranking menu both lead back to the main
        // menu.
        run("join Alice atime.gui", "tick 20", "as Alice atime gui", "click Alice 4");
        assertTrue(run("click Alice 13").contains(MAIN));
        run("click Alice 8");
        assertTrue(run("click Alice 49").contains(MAIN));
    }

    @Test
    void rewardPaysRankedPlayers() {
        config().set("players.Bob.time", 100);
        run("join Alice", "tick 20");
        // After one second Bob (100) ranks above Alice (1). Offline Bob is expected to get mail,
        // and online Alice a message.
        String paid = run("atime reward");
        assertTrue(paid.contains("Unknown command: p give Bob 1000\nUnknown command: mail send Bob 您在本月服务器游戏时长排名中获得了第 1 名,奖励1000点券"));
        assertTrue(paid.contains("Unknown command: p give Alice 800\n[Alice] §7您在本月服务器游戏时长排名中获得了第 2 名,奖励800点券"));
    }

    @Test
    void clearEmptiesRecords() {
        config().set("players.Bob.time", 100);
        assertTrue(run("atime clear").contains("§c所有玩家游戏时长记录已经清理!"));
        assertEquals(0, ATime.getPlayTime("Bob"));
    }

    @Test
    void reloadReplacesUnsavedTime() {
        // 1220 ticks give 61 seconds, but the save at tick 1200 wrote 60, so reload drops the
        // unsaved second.
        run("join Alice", "tick 1220");
        assertEquals(61, ATime.getPlayTime("Alice"));
        assertTrue(run("atime reload").contains("配置文件已经重新载入"));
        assertEquals(60, ATime.getPlayTime("Alice"));
    }

    @Test
    void usageForNoTwoOrUnknownArguments() {
        for (String line : new String[]{"atime", "atime gui x", "atime foo"}) {
            assertTrue(run(line).contains("§a/atime reload —— §4重新载入配置"), line);
        }
    }

    @Test
    void apiForOtherPlugins() {
        config().set("players.Bob.time", 3725);
        run("tick 20");
        assertEquals(3725, ATime.getPlayTime("Bob"));
        assertEquals("1小时2分钟5秒", ATime.getPlayTimeString("Bob"));
        assertEquals("Bob", ATime.getTopTen().get(0).getName());
        assertEquals("Bob", Utils.getTop(1).getName());
        assertNull(Utils.getTop(2));
    }

    @Test
    void subcommandsNeedPermissionAndGuiAPlayer() {
        run("join Alice");
        for (String sub : new String[]{"gui", "reward", "clear", "reload"}) {
            assertEquals("[Alice] §b[ATime] §a你没有权限\n", run("as Alice atime " + sub), sub);
        }
        // Server grants the console every permission, so this refusal comes from gui needing a
        // player.
        assertEquals("§b[ATime] §a玩家only\n", run("atime gui"));
    }

    @Test
    void claimNeedsTimeAndOnlyOnce() {
        config().set("players.Alice.time", 3600);
        run("join Alice atime.gui", "as Alice atime gui", "click Alice 4");
        // This is set after the menu opened, so the click sees the 1-hour reward as already taken.
        config().set("players.Alice.claimed", Collections.singletonList("1"));
        assertFalse(run("click Alice 0").contains("p give"));
        config().set("players.Alice.claimed", null);
        config().set("players.Alice.time", 3599);
        assertFalse(run("click Alice 0").contains("p give"));
        config().set("players.Alice.time", 3600);
        assertTrue(run("click Alice 0").contains("p give Alice 100"));
    }

    @Test
    void tieKeepsEarlierPlayer() {
        config().set("players.Bob.time", 5);
        config().set("players.Alice.time", 5);
        run("tick 20");
        assertEquals(Arrays.asList("Bob", "Alice"), top().subList(0, 2));
    }

    @Test
    void clickInOwnInventoryIsCancelledWhileMenuOpen() {
        run("join Alice atime.gui", "as Alice atime gui");
        // Raw slot 9 lies past the nine-slot main menu, so it hits Alice's own inventory. The
        // click is still cancelled, and no menu is reprinted.
        assertEquals("[Alice] click cancelled\n", run("click Alice 9"));
    }

    @Test
    void rankingAfterClearHoldsOnlyNewPlayers() {
        config().set("players.A.time", 30);
        config().set("players.B.time", 20);
        // A and B are ranked and then cleared, after which D joins and plays 2400 ticks, or 120
        // seconds.
        run("tick 20", "atime clear", "join D", "tick 2400");
        assertEquals("D", top().get(0));
        assertEquals(9, Collections.frequency(top(), null));
        String paid = run("atime reward");
        assertTrue(paid.contains("p give D 1000"));
        assertFalse(paid.contains("p give B"));
    }
}
