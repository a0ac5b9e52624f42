package pelnotia.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import enums.DialStatus;
import enums.DialStatusVerifier;
import enums.MessageType;
import enums.MessageTypeVerifier;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Pelnotia$Message extends GeneratedMessageLite implements MessageLiteOrBuilder {
	public static final int DIALRESPONSE_FIELD_NUMBER = 3;
	public static final int DIAL_FIELD_NUMBER = 2;
	private static volatile Parser PARSER;
	public static final int TYPE_FIELD_NUMBER = 1;
	private static final Pelnotia$Message DEFAULT_INSTANCE;
	private int bitField0_;
	private DialResponse dialResponse_;
	private Dial dial_;
	private int type_;

	public static MessageBuilder newBuilder() {
		return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Pelnotia$Message parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static Pelnotia$Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static MessageBuilder newBuilder(Pelnotia$Message message) {
		return (MessageBuilder) DEFAULT_INSTANCE.createBuilder(message);
	}

	public static Pelnotia$Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Pelnotia$Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Pelnotia$Message parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static Pelnotia$Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Pelnotia$Message parseFrom(InputStream input) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static Pelnotia$Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Pelnotia$Message parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static Pelnotia$Message parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Pelnotia$Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static Pelnotia$Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (Pelnotia$Message)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	private Pelnotia$Message() {
	}

	private void clearDial() {
		this.dial_ = null;
		this.bitField0_ &= -3;
	}

	private void clearDialResponse() {
		this.dialResponse_ = null;
		this.bitField0_ &= -5;
	}

	private void clearType() {
		this.bitField0_ &= -2;
		this.type_ = 0;
	}

	public static void assignDial(Pelnotia$Message message, Dial dial) {
		message.setDial(dial);
	}

	public static void setDialType(Pelnotia$Message message) {
		message.setType(MessageType.DIAL);
	}

	public static Pelnotia$Message getDefaultMessage() {
		return DEFAULT_INSTANCE;
	}

	public static Pelnotia$Message getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private void mergeDial(Dial value) {
		value.getClass();
		Dial current = this.dial_;
		if (current != null && current != Dial.getDefaultInstance()) {
			GeneratedMessageLite.Builder builder = Dial.newBuilder(this.dial_);
			builder.mergeFrom(value);
			value = (Dial)builder.buildPartial();
		}

		this.dial_ = value;
		this.bitField0_ |= 2;
	}

	private void mergeDialResponse(DialResponse value) {
		value.getClass();
		DialResponse current = this.dialResponse_;
		if (current != null && current != DialResponse.getDefaultInstance()) {
			GeneratedMessageLite.Builder builder = DialResponse.newBuilder(this.dialResponse_);
			builder.mergeFrom(value);
			value = (DialResponse)builder.buildPartial();
		}

		this.dialResponse_ = value;
		this.bitField0_ |= 4;
	}

	public static Parser parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private void setDial(Dial value) {
		value.getClass();
		this.dial_ = value;
		this.bitField0_ |= 2;
	}

	private void setDialResponse(DialResponse value) {
		value.getClass();
		this.dialResponse_ = value;
		this.bitField0_ |= 4;
	}

	private void setType(MessageType value) {
		this.type_ = value.number;
		this.bitField0_ |= 1;
	}

	// Answers the runtime's requests for instances, builders, schema info and the parser.
	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		switch(method) {
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte)1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			case BUILD_MESSAGE_INFO:
				Object[] objects = new Object[]{"bitField0_", "type_", MessageTypeVerifier.VERIFIER, "dial_", "dialResponse_"};
				return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u1009\u0001\u0003\u1009\u0002", objects);
			case NEW_MUTABLE_INSTANCE:
				return new Pelnotia$Message();
			case NEW_BUILDER:
				return new MessageBuilder();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				Parser parser = PARSER;
				if (parser == null) {
					synchronized(Pelnotia$Message.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}

				return parser;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public Dial getDial() {
		Dial dial = this.dial_;
		return dial == null ? Dial.getDefaultInstance() : dial;
	}

	public DialResponse getDialResponse() {
		DialResponse response = this.dialResponse_;
		return response == null ? DialResponse.getDefaultInstance() : response;
	}

	public MessageType getType() {
		int number = this.type_;
		MessageType fallback = MessageType.DIAL;
		MessageType type;
		if (number != 0) {
			if (number != 1) {
				type = null;
			} else {
				type = MessageType.DIAL_RESPONSE;
			}
		} else {
			type = fallback;
		}

		return (MessageType)(type == null ? fallback : type);
	}

	public boolean hasDial() {
		return (this.bitField0_ & 2) != 0;
	}

	public boolean hasDialResponse() {
		return (this.bitField0_ & 4) != 0;
	}

	public boolean hasType() {
		return (this.bitField0_ & 1) != 0;
	}

	static {
		DEFAULT_INSTANCE = new Pelnotia$Message();
		GeneratedMessageLite.registerDefaultInstance(Pelnotia$Message.class, DEFAULT_INSTANCE);
	}

	public static final class Dial extends GeneratedMessageLite implements MessageLiteOrBuilder {
		private static volatile Parser PARSER;
		public static final int PEER_FIELD_NUMBER = 1;
		private static final Dial DEFAULT_INSTANCE;
		private int bitField0_;
		private PeerInfo peer_;

		public static DialBuilder newBuilder() {
			return (DialBuilder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Dial parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static Dial parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static DialBuilder newBuilder(Dial dial) {
			return (DialBuilder) DEFAULT_INSTANCE.createBuilder(dial);
		}

		public static Dial parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Dial parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Dial parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Dial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Dial parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Dial parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Dial parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Dial parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Dial parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Dial parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Dial)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		private Dial() {
		}

		private void clearPeer() {
			this.peer_ = null;
			this.bitField0_ &= -2;
		}

		public static void assignPeer(Dial dial, PeerInfo peer) {
			dial.setPeer(peer);
		}

		public static Dial getDefaultDial() {
			return DEFAULT_INSTANCE;
		}

		public static Dial getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private void mergePeer(PeerInfo value) {
			value.getClass();
			PeerInfo current = this.peer_;
			if (current != null && current != PeerInfo.getDefaultInstance()) {
				GeneratedMessageLite.Builder builder = PeerInfo.newBuilder(this.peer_);
				builder.mergeFrom(value);
				value = (PeerInfo)builder.buildPartial();
			}

			this.peer_ = value;
			this.bitField0_ |= 1;
		}

		public static Parser parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		private void setPeer(PeerInfo value) {
			value.getClass();
			this.peer_ = value;
			this.bitField0_ |= 1;
		}

		// Answers the runtime's requests for instances, builders, schema info and the parser.
		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			switch(method) {
				case GET_MEMOIZED_IS_INITIALIZED:
					return (byte)1;
				case SET_MEMOIZED_IS_INITIALIZED:
					return null;
				case BUILD_MESSAGE_INFO:
					Object[] objects = new Object[]{"bitField0_", "peer_"};
					return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", objects);
				case NEW_MUTABLE_INSTANCE:
					return new Dial();
				case NEW_BUILDER:
					return new DialBuilder();
				case GET_DEFAULT_INSTANCE:
					return DEFAULT_INSTANCE;
				case GET_PARSER:
					Parser parser = PARSER;
					if (parser == null) {
						synchronized(Dial.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}

					return parser;
				default:
					throw new UnsupportedOperationException();
			}
		}

		public PeerInfo getPeer() {
			PeerInfo peer = this.peer_;
			return peer == null ? PeerInfo.getDefaultInstance() : peer;
		}

		public boolean hasPeer() {
			return (this.bitField0_ & 1) != 0;
		}

		static {
			DEFAULT_INSTANCE = new Dial();
			GeneratedMessageLite.registerDefaultInstance(Dial.class, DEFAULT_INSTANCE);
		}
	}

	public static final class DialResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
		public static final int ADDR_FIELD_NUMBER = 3;
		private static volatile Parser PARSER;
		public static final int STATUSTEXT_FIELD_NUMBER = 2;
		public static final int STATUS_FIELD_NUMBER = 1;
		private static final DialResponse DEFAULT_INSTANCE;
		private int bitField0_;
		private int status_;
		private String statusText_;
		private ByteString addr_;

		public static DialResponseBuilder newBuilder() {
			return (DialResponseBuilder) DEFAULT_INSTANCE.createBuilder();
		}

		public static DialResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static DialResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static DialResponseBuilder newBuilder(DialResponse response) {
			return (DialResponseBuilder) DEFAULT_INSTANCE.createBuilder(response);
		}

		public static DialResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static DialResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static DialResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static DialResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static DialResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static DialResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static DialResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static DialResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static DialResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static DialResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (DialResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		private DialResponse() {
			this.statusText_ = "";
			this.addr_ = ByteString.EMPTY;
		}

		private void clearAddr() {
			this.bitField0_ &= -5;
			this.addr_ = getDefaultInstance().getAddr();
		}

		private void clearStatus() {
			this.bitField0_ &= -2;
			this.status_ = 0;
		}

		private void clearStatusText() {
			this.bitField0_ &= -3;
			this.statusText_ = getDefaultInstance().getStatusText();
		}

		public static DialResponse getDefaultDialResponse() {
			return DEFAULT_INSTANCE;
		}

		public static DialResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		private void setAddr(ByteString value) {
			value.getClass();
			this.bitField0_ |= 4;
			this.addr_ = value;
		}

		private void setStatus(DialStatus value) {
			this.status_ = value.number;
			this.bitField0_ |= 1;
		}

		private void setStatusText(String value) {
			value.getClass();
			this.bitField0_ |= 2;
			this.statusText_ = value;
		}

		private void setStatusTextBytes(ByteString value) {
			this.statusText_ = value.toStringUtf8();
			this.bitField0_ |= 2;
		}

		// Answers the runtime's requests for instances, builders, schema info and the parser.
		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			switch(method) {
				case GET_MEMOIZED_IS_INITIALIZED:
					return (byte)1;
				case SET_MEMOIZED_IS_INITIALIZED:
					return null;
				case BUILD_MESSAGE_INFO:
					Object[] objects = new Object[]{"bitField0_", "status_", DialStatusVerifier.VERIFIER, "statusText_", "addr_"};
					return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u180c\u0000\u0002\u1008\u0001\u0003\u100a\u0002", objects);
				case NEW_MUTABLE_INSTANCE:
					return new DialResponse();
				case NEW_BUILDER:
					return new DialResponseBuilder();
				case GET_DEFAULT_INSTANCE:
					return DEFAULT_INSTANCE;
				case GET_PARSER:
					Parser parser = PARSER;
					if (parser == null) {
						synchronized(DialResponse.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}

					return parser;
				default:
					throw new UnsupportedOperationException();
			}
		}

		public ByteString getAddr() {
			return this.addr_;
		}

		public DialStatus getStatus() {
			DialStatus status = DialStatus.forNumber(this.status_);
			DialStatus result;
			if (status == null) {
				result = DialStatus.OK;
			} else {
				result = status;
			}

			return result;
		}

		public String getStatusText() {
			return this.statusText_;
		}

		public ByteString getStatusTextBytes() {
			return ByteString.copyFromUtf8(this.statusText_);
		}

		public boolean hasAddr() {
			return (this.bitField0_ & 4) != 0;
		}

		public boolean hasStatus() {
			return (this.bitField0_ & 1) != 0;
		}

		public boolean hasStatusText() {
			return (this.bitField0_ & 2) != 0;
		}

		static {
			DEFAULT_INSTANCE = new DialResponse();
			GeneratedMessageLite.registerDefaultInstance(DialResponse.class, DEFAULT_INSTANCE);
		}
	}

	public static final class PeerInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
		public static final int ADDRS_FIELD_NUMBER = 2;
		public static final int ID_FIELD_NUMBER = 1;
		private static volatile Parser PARSER;
		private static final PeerInfo DEFAULT_INSTANCE;
		private int bitField0_;
		private ByteString id_;
		private Internal.ProtobufList addrs_;

		public static PeerInfoBuilder newBuilder() {
			return (PeerInfoBuilder) DEFAULT_INSTANCE.createBuilder();
		}

		public static PeerInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static PeerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static PeerInfoBuilder newBuilder(PeerInfo info) {
			return (PeerInfoBuilder) DEFAULT_INSTANCE.createBuilder(info);
		}

		public static PeerInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static PeerInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static PeerInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static PeerInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static PeerInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static PeerInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static PeerInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static PeerInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static PeerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static PeerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (PeerInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		private PeerInfo() {
			this.id_ = ByteString.EMPTY;
			this.addrs_ = emptyProtobufList();
		}

		private void addAddrs(ByteString value) {
			value.getClass();
			this.ensureAddrsIsMutable();
			this.addrs_.add(value);
		}

		private void addAllAddrs(Iterable<? extends ByteString> values) {
			this.ensureAddrsIsMutable();
			AbstractMessageLite.addAll(values, this.addrs_);
		}

		private void clearAddrs() {
			this.addrs_ = emptyProtobufList();
		}

		private void clearId() {
			this.bitField0_ &= -2;
			this.id_ = getDefaultInstance().getId();
		}

		public static void addAddr(PeerInfo info, ByteString addr) {
			info.addAddrs(addr);
		}

		// Replaces the shared immutable list with a writable copy before the first change.
		private void ensureAddrsIsMutable() {
			Internal.ProtobufList addrs = this.addrs_;
			if (!addrs.isModifiable()) {
				this.addrs_ = GeneratedMessageLite.mutableCopy(addrs);
			}

		}

		public static void assignId(PeerInfo info, ByteString id) {
			info.setId(id);
		}

		public static PeerInfo getDefaultPeerInfo() {
			return DEFAULT_INSTANCE;
		}

		public static PeerInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		private void setAddrs(int index, ByteString value) {
			value.getClass();
			this.ensureAddrsIsMutable();
			this.addrs_.set(index, value);
		}

		private void setId(ByteString value) {
			value.getClass();
			this.bitField0_ |= 1;
			this.id_ = value;
		}

		// Answers the runtime's requests for instances, builders, schema info and the parser.
		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			switch(method) {
				case GET_MEMOIZED_IS_INITIALIZED:
					return (byte)1;
				case SET_MEMOIZED_IS_INITIALIZED:
					return null;
				case BUILD_MESSAGE_INFO:
					Object[] objects = new Object[]{"bitField0_", "id_", "addrs_"};
					return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100a\u0000\u0002\u001c", objects);
				case NEW_MUTABLE_INSTANCE:
					return new PeerInfo();
				case NEW_BUILDER:
					return new PeerInfoBuilder();
				case GET_DEFAULT_INSTANCE:
					return DEFAULT_INSTANCE;
				case GET_PARSER:
					Parser parser = PARSER;
					if (parser == null) {
						synchronized(PeerInfo.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}

					return parser;
				default:
					throw new UnsupportedOperationException();
			}
		}

		public ByteString getAddrs(int index) {
			return (ByteString)this.addrs_.get(index);
		}

		public int getAddrsCount() {
			return this.addrs_.size();
		}

		public List<ByteString> getAddrsList() {
			return this.addrs_;
		}

		public ByteString getId() {
			return this.id_;
		}

		public boolean hasId() {
			return (this.bitField0_ & 1) != 0;
		}

		static {
			DEFAULT_INSTANCE = new PeerInfo();
			GeneratedMessageLite.registerDefaultInstance(PeerInfo.class, DEFAULT_INSTANCE);
		}
	}
}
