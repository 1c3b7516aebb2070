/*
 * Serves as the Forge mod entry point: during initialization it registers a QualityEventHandler on
 * the Forge event bus, and when a server starts it registers the /eq command and sends a colored
 * load notice that includes VERSION to the server itself.
 */
package net.eq;

import net.eq.command.CommandEQ;
import net.eq.event.QualityEventHandler;
import net.eq.quality.ColorCode;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * 装备品质核心模块
 *
 *   - preInit/init/serverStarting 生命周期
 *   - QualityEventHandler 事件注册
 *   - CommandEQ（/eq give/help，OP≥2）
 */
@Mod(
    modid = EQ.MOD_ID,
    name = "EquipmentQuality",
    version = EQ.VERSION,
    acceptedMinecraftVersions = "[1.12.2]",
    acceptableRemoteVersions = "*"
)
public class EQ {

    public static final String MOD_ID = "eq";
    public static final String VERSION = "2.0.1+1.12.2";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new QualityEventHandler());
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // 注册指令
        event.registerServerCommand(new CommandEQ());

        // 输出启动消息
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // The notice is only sent when an instance is returned; a null server just skips it.
        if (server != null) {
            server.func_145747_a(new TextComponentString(
                ColorCode.translateAltCodes("&a[EQ] 装备品质 v" + VERSION + " 已加载")
            ));
        }
    }
}
