// Plain stand-in for Minecraft 1.12.2, written from the mod's calls; not the real class.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The server, and the console as a command sender. Its main plays the host's part: it loads the mod,
 * starts it, lets the players join, ticks and runs the console commands typed on standard input.
 */
public class MinecraftServer implements ICommandSender {
    private static final PrintWriter OUT = new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8), true);
    /** Every message sent to the console or to a player, as "[to] text", in order. */
    public static final List<String> chat = new ArrayList<>();

    public final World world = new World();
    /** Registered commands by name and alias. */
    public final Map<String, CommandBase> commands = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final BlockingQueue<String> pendingCommands = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public MinecraftServer() {
        FMLCommonHandler.instance().server = this;
    }

    /** Arguments: the mod class, then the names of the players who join, e.g. net.eq.EQ Steve Alex. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args[0], Arrays.copyOfRange(args, 1, args.length));
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; )
                    server.pendingCommands.add(line);
            } catch (IOException e) {
                print("Server", e.toString());
            }
            server.pendingCommands.add("stop");
        });
        console.setDaemon(true);
        console.start();
        while (server.running) {
            server.tick();
            Thread.sleep(50);
        }
    }

    /** Creates the server, the mod and its pre-init, init and server-starting calls, then lets the players join. */
    public static MinecraftServer start(String modClass, String... players) throws Exception {
        MinecraftServer server = new MinecraftServer();
        Class<?> type = Class.forName(modClass);
        Mod mod = type.getAnnotation(Mod.class);
        print("Server", "Loading mod " + mod.modid() + " " + mod.version());
        Object instance = type.newInstance();
        for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent(),
                new FMLServerStartingEvent(server)})
            for (Method m : type.getMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                    m.invoke(instance, event);
        for (String name : players) {
            EntityPlayerMP player = new EntityPlayerMP(server.world, name);
            server.playerList.func_181057_v().add(player);
            server.world.func_72838_d(player);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            print("Server", name + " joined the game");
        }
        return server;
    }

    /** One tick: ServerTickEvent START, the pending console commands, ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (String line; running && (line = pendingCommands.poll()) != null; )
            executeCommand(line);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Runs a console line such as "/eq help" or "eq help"; "stop" stops the server. */
    public void executeCommand(String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        if (words[0].isEmpty())
            return;
        if (words[0].equals("stop")) {
            print("Server", "Stopping the server");
            running = false;
            return;
        }
        CommandBase command = commands.get(words[0]);
        if (command == null) {
            func_145747_a(new TextComponentString("Unknown command: " + words[0]));
            return;
        }
        if (!command.func_184882_a(this, this)) {
            func_145747_a(new TextComponentString("You do not have permission to use this command"));
            return;
        }
        try {
            command.func_184881_a(this, this, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            Object[] args = e.func_74844_a();
            func_145747_a(new TextComponentString(e.getMessage() + (args.length > 0 ? " " + Arrays.toString(args) : "")));
        }
    }

    /** Prints a message with whom it was sent to, and keeps it in chat. */
    public static void print(String to, String text) {
        String line = "[" + to + "] " + text;
        chat.add(line);
        OUT.println(line);
    }

    /** getPlayerList */
    public PlayerList func_184103_al() {
        return playerList;
    }

    /** sendMessage: to the console */
    @Override
    public void func_145747_a(TextComponentString message) {
        print("Server", message.func_150265_g());
    }

    /** canUseCommand: the console may use every command */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }
}
