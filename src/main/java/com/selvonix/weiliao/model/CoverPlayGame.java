/*
 * Holds one game entry (an id, a card number, a text label, raw icon bytes and a live flag) that
 * can be passed between Android components as a Parcel or written as JSON by fastjson.
 * writeToParcel and CREATOR must stay in step, because both handle the five fields in the same
 * order: id, card, lexion, icon, isLive.
 */
package com.selvonix.weiliao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(orders = {"id", "card", "lexion", "icon", "isLive"})
public class CoverPlayGame implements Parcelable
{
	String lexion;
	int id;
	int card;
	byte[] icon;
	boolean  isLive;
	
	public static final Parcelable.Creator<CoverPlayGame> CREATOR = new Parcelable.Creator<CoverPlayGame>() {
		
		@Override
		public CoverPlayGame[] newArray(int size)
		{
			return new CoverPlayGame[size];
		}
		
		@Override
		public CoverPlayGame createFromParcel(Parcel source)
		{
			// Rebuilds an instance by reading fields in exactly the order writeToParcel wrote
			// them. Reordering either side would shift every later read onto the wrong bytes.
			CoverPlayGame cpg = new CoverPlayGame();
			cpg.id = source.readInt();
			cpg.card = source.readInt();
			cpg.lexion = source.readString();
			cpg.icon = source.createByteArray();
			// Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
			cpg.isLive = source.readByte()==0?false:true;
			return cpg;
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public int getCard()
	{
		return card;
	}
	
	public byte[] getIcon()
	{
		return icon;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getLexion()
	{
		return lexion;
	}

	public boolean isLive()
	{
		return isLive;
	}

	public void setCard(int card)
	{
		this.card = card;
	}

	public void setIcon(byte[] icon)
	{
		this.icon = icon;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setLexion(String lexion)
	{
		this.lexion = lexion;
	}

	public void setLive(boolean isLive)
	{
		this.isLive = isLive;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.id);
		dest.writeInt(this.card);
		dest.writeString(this.lexion);
		dest.writeByteArray(this.icon);
		dest.writeByte((byte) (this.isLive ? 1 : 0));
	}

}
