/*
 * Sends a PK invite for the tapped game to the chat partner. It reads the sender's profile from
 * preferences and has MainActivity build and store the message and save the session. It then
 * appends the message to MyApp.msgList, packs the message's fields into a chat packet, sends it on
 * the main socket and closes the picker.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.Date;

class PkGameItemClickListener implements AdapterView.OnItemClickListener {

    private final ChoosePKGame game;

    PkGameItemClickListener(ChoosePKGame game) {
        this.game = game;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String fromUid = SharedPrefs.getStringOrDefault(game.getApplicationContext(), "uid");
        String fromMobile = SharedPrefs.getStringOrDefault(game.getApplicationContext(), "mobile");
        String fromNickName = SharedPrefs.getStringOrDefault(game.getApplicationContext(), "nick_name");
        String fromPortrait = SharedPrefs.getStringOrDefault(game.getApplicationContext(), "portrait");

        // The message id is the sender uid followed by the current epoch milliseconds, so uid "42"
        // at 1000 ms gives "421000".
        String msgId = fromUid + new Date().getTime();

        // The game id, image, name and link come from the tapped row of gameList. The remaining
        // fields are fixed literals.
        Msg msg = MainActivity.instance.buildAndStoreMessage(fromUid, fromMobile, fromNickName, fromPortrait,
                game.sendUserId, game.toUserName, game.toNickName, game.toPortrait,
                game.gameList.get(position).getGame_id(),
                game.gameList.get(position).getImage(),
                game.gameList.get(position).getGame_name(),
                game.gameList.get(position).getLink(),
                "", "", "", "5", msgId, "1", "1", "1", "[PK邀请]", "", "");

        // The session is saved under the partner's uid with two "0" values and the stored
        // message's content.
        MainActivity.instance.saveSession(game.sendUserId, game.toUserName, game.toNickName,
                game.toPortrait, "0", "0", msg.getsMsgContent(), "");

        MyApp.msgList.add(msg);

        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildChatFriendTextPacket(
                game.getApplicationContext(), msg.getsFromUid(), msg.getsFromUserName(), msg.getsFromPortrait(),
                msg.getsFromNickName(), msg.getsToUid(), msg.getsToUserName(), msg.getsToPortrait(), msg.getsToNickName(),
                msg.getsMsgType(), msg.getsMsgMsgID(), msg.getsMsgContent(), msg.getsGiftName(), msg.getsGiftUrl(),
                msg.getsGiftNum(), msg.getsGameId(), msg.getsGameName(), msg.getsGameUrl(), msg.getsGameIconUrl()));

        // Needs MainActivity.instance and its socketClient to be non-null, since neither is
        // checked here.
        MainActivity.instance.socketClient.send(packet);
        game.finish();
    }
}
