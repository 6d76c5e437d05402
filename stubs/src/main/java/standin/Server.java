// Stand-in for the game server that hosts the plug-in, not the real one: it loads the jars in
// plugins/ and runs typed lines (see README), keeping players, menus, listeners and ticks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, BukkitScheduler, ConsoleCommandSender {
    public static Server current;
    public final Map<String, Gamer> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private long now;

    public Server(File folder) {
        this.folder = folder;
        current = this;
    }

    /**
     * Loads each jar in FOLDER/plugins (FOLDER is the first argument, else the working folder),
     * then runs the lines typed until stop or the end of input.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
            server.enable(loader, loader.findResource("plugin.yml"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) console.print(server.run(line));
        console.print(server.run("stop"));
    }

    /**
     * Reads the plugin.yml, creates its main class from the loader, gives it its data folder and
     * commands and enables it.
     */
    @SuppressWarnings("unchecked")
    public void enable(ClassLoader loader, URL pluginYml) throws Exception {
        Map<String, Object> description;
        try (InputStream in = pluginYml.openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name));
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if (declared != null) for (String command : declared.keySet()) commands.put(command, new PluginCommand());
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Runs one typed line and returns what it showed.
     */
    public String run(String line) {
        Map<Gamer, String> before = menus();
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join":
                    players.put(words[1], new Gamer(words[1], Arrays.asList(words).subList(2, words.length)));
                    break;
                case "quit":
                    players.remove(words[1]);
                    break;
                case "as":
                    dispatch(player(words[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "tick":
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
                    break;
                case "stop":
                    for (JavaPlugin plugin : plugins) plugin.onDisable();
                    break;
                default:
                    dispatch(this, line.trim());
            }
        } catch (Exception e) {
            say("Error: " + (e.getCause() != null ? e.getCause() : e));
        }
        menus().forEach((player, menu) -> {
            if (player.view != null && !menu.equals(before.get(player))) say(player.view.show(player.name));
        });
        String shown = out.toString();
        out.setLength(0);
        return shown;
    }

    private Gamer player(String name) {
        Gamer player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /**
     * Each online player's open menu as it is shown, with how often one was opened.
     */
    private Map<Gamer, String> menus() {
        Map<Gamer, String> menus = new LinkedHashMap<>();
        for (Gamer player : players.values()) menus.put(player, player.opened + (player.view == null ? "" : player.view.show(player.name)));
        return menus;
    }

    void say(String text) {
        out.append(text).append('\n');
    }

    /**
     * The first word names the command, the rest are its arguments.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Only commands declared in a loaded plugin.yml are known, by name and not by alias, so
        // other plug-ins' and built-in commands end as Unknown command, unlike on the real server.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            say("Unknown command: " + commandLine);
            return false;
        }
        // The executor runs without a check of the command's plugin.yml permission, and a false
        // result is only returned. The real server tests that permission first and sends the usage
        // text on false.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Raw slots below the menu's size are the menu, the next 36 the player's own inventory, -999
     * outside.
     */
    private void click(Gamer player, int raw) throws Exception {
        Menu top = player.view;
        if (top == null) throw new IllegalStateException(player.name + " has no menu open");
        Menu clicked = raw < 0 ? null : raw < top.getSize() ? top : player.own;
        // The own-inventory slot is simply raw minus the menu size. The real server maps the first
        // 27 of those raw slots to slots 9 to 35 and the last nine to the hotbar slots 0 to 8.
        int slot = clicked == player.own ? raw - top.getSize() : raw;
        InventoryClickEvent event = new InventoryClickEvent(player, top, clicked, slot, clicked == null ? null : clicked.items[slot]);
        // Handlers run in registration order, whereas the real server orders them by priority.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
        say("[" + player.name + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    private void tick() {
        now++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due > now) continue;
            task.due += task.period;
            task.run.run();
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable run, long delay, long period) {
        Task task = new Task(run, now + delay, period);
        tasks.add(task);
        return task;
    }

    public void sendMessage(String message) {
        say(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    private static class Task implements BukkitTask {
        final Runnable run;
        final long period;
        long due;

        Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }

    /**
     * A player, online while the server lists it under its name.
     */
    public static class Gamer implements Player {
        final String name;
        final Collection<String> permissions;
        final Menu own = new Menu(null, 36, "");
        Menu view;
        int opened;

        public Gamer(String name) {
            this(name, new ArrayList<>());
        }

        Gamer(String name, Collection<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() {
            return name;
        }

        public boolean isOnline() {
            return current.players.containsKey(name);
        }

        public Player getPlayer() {
            return current.players.get(name);
        }

        /**
         * Only permissions named at join count, with no op status or plugin.yml defaults as on the
         * real server.
         */
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        public void sendMessage(String message) {
            current.say("[" + name + "] " + message);
        }

        /**
         * Opening swaps the view without firing the open and close events that the real server
         * fires.
         */
        public InventoryView openInventory(Inventory inventory) {
            view = (Menu) inventory;
            opened++;
            return new InventoryView() {
            };
        }

        public void closeInventory() {
            view = null;
        }
    }

    public static class Menu implements Inventory {
        final InventoryHolder holder;
        final ItemStack[] items;
        final String title;

        /**
         * Any size is accepted, whereas the real server wants a multiple of nine for a chest menu.
         */
        public Menu(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.items = new ItemStack[size];
            this.title = title;
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        /**
         * Fills the first empty slots in order; what finds no room is returned by argument index.
         */
        public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
            // Unlike the real server, items never stack onto equal ones already present.
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < add.length; i++) {
                int slot = Arrays.asList(items).indexOf(null);
                if (slot < 0) left.put(i, add[i]);
                else items[slot] = add[i];
            }
            return left;
        }

        public int getSize() {
            return items.length;
        }

        public InventoryHolder getHolder() {
            return holder;
        }

        /**
         * The title, then a line for each filled slot: number, material, name, lore, enchanted.
         */
        String show(String viewer) {
            StringBuilder shown = new StringBuilder("[" + viewer + "] menu " + title);
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) continue;
                ItemMeta meta = items[i].getItemMeta();
                shown.append("\n  ").append(i).append(' ').append(items[i].getType());
                if (meta.getDisplayName() != null) shown.append(' ').append(meta.getDisplayName());
                if (meta.getLore() != null) shown.append(' ').append(meta.getLore());
                if (!items[i].getEnchantments().isEmpty()) shown.append(" enchanted");
                if (((SkullMeta) meta).getOwner() != null) shown.append(" owner ").append(((SkullMeta) meta).getOwner());
            }
            return shown.toString();
        }
    }
}
