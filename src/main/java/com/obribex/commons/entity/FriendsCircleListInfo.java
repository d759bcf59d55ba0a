/*
 * List of friends circle members with a timestamp. Each member is a Serializable nested
 * FriendsCircle whose selected flag tracks selection.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsCircleListInfo {
	public ArrayList<FriendsCircle> friendsCircleMemberList;
	public Long timeStamp;


	@Override
	public String toString() {
		return "FriendsCircleListInfo{" +
				"friendsCircleMemberList=" + friendsCircleMemberList +
				", timeStamp=" + timeStamp +
				'}';
	}

	public static class FriendsCircle implements Serializable {
		/**
		 * transient, so Java serialization drops selected and it reads false after
		 * deserialization.
		 */
		public transient boolean selected;
		public String headUrl;
		public int memberType;
		public String name;
		public int status;
		public String memberId;
		public int type;// 1.代表第一梯队
		public int doctorClass;
		public String massName;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			// This string includes the transient selected flag even though serialization leaves it
			// out.
			return "FriendsCircle{" +
					"selected=" + selected +
					", headUrl='" + headUrl + '\'' +
					", memberType=" + memberType +
					", name='" + name + '\'' +
					", status=" + status +
					", memberId='" + memberId + '\'' +
					", type=" + type +
					", massName='" + massName + '\'' +
					'}';
		}
	}
}
