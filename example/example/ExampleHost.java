// Example host: stands in for Fabric Loader and a Minecraft server, starting the mod and playing one player from the console.
package example;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ExampleHost {
	// The loader starts each mod once, before any server exists.
	static {
		// Builds the first main entrypoint named in fabric.mod.json by its no-argument constructor
		// and calls onInitialize, so the mod's listeners exist before any host fires the command
		// event; any failure, a missing resource included, stops class loading with
		// ExceptionInInitializerError.
		try (Reader json = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
			String main = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints")
					.getAsJsonArray("main").get(0).getAsString();
			((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public final MinecraftServer server = new MinecraftServer();
	/**
	 * The player's level holds this same server, so code given only the player can reach the
	 * server and its task queue.
	 */
	public final ServerPlayer player = new ServerPlayer(new ServerLevel(server));

	public ExampleHost() {
		// Gives this host's dispatcher to each registered command listener, with null registry
		// access and environment.
		CommandRegistrationCallback.EVENT.listeners().forEach(callback -> callback.register(dispatcher, null, null));
		// Tick listeners that walk the server's player list can find the player here.
		server.getPlayerList().getPlayers().add(player);
	}

	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The server ticks after every line, even one that threw, so queued tasks and end-of-tick
		// listeners run before the next line is read.
		for (String line; (line = in.readLine()) != null; host.server.tick()) {
			try {
				host.play(line.trim());
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	private void play(String line) throws Exception {
		// Splits on runs of spaces; a bare hold or click lacks words[1] and throws, and main
		// prints the message.
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			dispatcher.execute(line.substring(1), new CommandSourceStack(player));
			return;
		}
		switch (words[0]) {
			case "hold" -> player.setItemSlot(EquipmentSlot.MAINHAND,
					new ItemStack((Item) Items.class.getField(words[1].toUpperCase()).get(null)));
			case "click" -> player.containerMenu.clicked(Integer.parseInt(words[1]), 0, ContainerInput.PICKUP, player);
			case "show" -> {
				System.out.println("hand: " + player.getMainHandItem() + "\nhead: " + player.getItemBySlot(EquipmentSlot.HEAD));
				// With no menu open, only hand and head are printed.
				if (player.containerMenu == null) return;
				System.out.println("menu: " + player.menuTitle);
				for (int i = 0; i < player.containerMenu.slots.size(); i++) {
					Slot slot = player.containerMenu.slots.get(i);
					if (slot.hasItem()) System.out.println("  " + i + ": " + slot.getItem());
				}
			}
			default -> System.out.println("Type /<command> <args>, hold <item>, click <slot> or show.");
		}
	}
}
