/*
 * Holds the description of one device as immutable, nullable fields plus the unknown fields that
 * came with it, and gives the object value semantics. equals and hashCode walk the same eighteen
 * fields and the unknown fields, so equal values hash alike, and hashCode keeps its result in the
 * inherited cachedHashCode after the first call. toString lists only the fields that are not null,
 * in declaration order.
 */
package analytics2;

/**
 * The device an event comes from. Immutable; encoded and decoded by {@link #ADAPTER}.
 */
public final class DeviceInfo extends BaseEvent {
    /**
     * One adapter instance serves every DeviceInfo; it is handed the class literal of the type it
     * handles.
     */
    public static final MessageAdapter ADAPTER = new MessageAdapter(3, 9, DeviceInfo.class);

    /**
     * Any field may be null, meaning the value was absent: toString then omits it and hashCode
     * counts it as 0.
     */
    public final String model;
    public final String manufacturer;
    public final String brand;
    public final String osVersion;
    public final String locale;
    public final String timezone;
    /**
     * The numeric fields are boxed so that an absent value (null) stays distinct from a real 0.
     */
    public final Integer screenWidth;
    public final Integer screenHeight;
    public final Integer densityDpi;
    public final String carrier;
    public final String networkType;
    public final String deviceId;
    public final String advertisingId;
    public final String buildId;
    public final String bootloader;
    public final String hardware;
    public final String product;
    public final String kernel;

    /**
     * Stores every argument as given, with no checks, and passes unknownFields to BaseEvent; most
     * parameters are Strings, so two swapped arguments still compile but land in the wrong fields.
     */
    public DeviceInfo(String model, String manufacturer, String brand, String osVersion, String locale, String timezone, Integer screenWidth, Integer screenHeight, Integer densityDpi, String carrier, String networkType, String deviceId, String advertisingId, String buildId, String bootloader, String hardware, String product, String kernel, EventContext unknownFields) {
        super(unknownFields);
        this.model = model;
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.osVersion = osVersion;
        this.locale = locale;
        this.timezone = timezone;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.densityDpi = densityDpi;
        this.carrier = carrier;
        this.networkType = networkType;
        this.deviceId = deviceId;
        this.advertisingId = advertisingId;
        this.buildId = buildId;
        this.bootloader = bootloader;
        this.hardware = hardware;
        this.product = product;
        this.kernel = kernel;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal without the field-by-field walk.
        if (other == this) {
            return true;
        }
        // instanceof is false for null too, so equals(null) returns false here.
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo that = (DeviceInfo) other;
        // Unknown fields are compared first, then every named field with Preconditions.areEqual; a
        // field added to the class must be added here and in hashCode together, or equal values
        // could hash differently.
        return getUnknownFields().equals(that.getUnknownFields())
                && Preconditions.areEqual(model, that.model)
                && Preconditions.areEqual(manufacturer, that.manufacturer)
                && Preconditions.areEqual(brand, that.brand)
                && Preconditions.areEqual(osVersion, that.osVersion)
                && Preconditions.areEqual(locale, that.locale)
                && Preconditions.areEqual(timezone, that.timezone)
                && Preconditions.areEqual(screenWidth, that.screenWidth)
                && Preconditions.areEqual(screenHeight, that.screenHeight)
                && Preconditions.areEqual(densityDpi, that.densityDpi)
                && Preconditions.areEqual(carrier, that.carrier)
                && Preconditions.areEqual(networkType, that.networkType)
                && Preconditions.areEqual(deviceId, that.deviceId)
                && Preconditions.areEqual(advertisingId, that.advertisingId)
                && Preconditions.areEqual(buildId, that.buildId)
                && Preconditions.areEqual(bootloader, that.bootloader)
                && Preconditions.areEqual(hardware, that.hardware)
                && Preconditions.areEqual(product, that.product)
                && Preconditions.areEqual(kernel, that.kernel);
    }

    @Override
    public int hashCode() {
        // cachedHashCode is inherited from BaseEvent and reads 0 until a first call stores a
        // result; reuse holds because every field is final. A value whose hash works out to
        // exactly 0 is recomputed on each call, with the same result.
        int result = cachedHashCode;
        if (result == 0) {
            result = getUnknownFields().hashCode();
            // Each step multiplies by 37 and adds one field's hash in declaration order, so
            // reordering these lines changes every hash. With an unknown-fields hash of 1 and a
            // model hashing to 5, this step gives 1*37+5 = 42; each later null field only
            // multiplies by 37.
            result = result * 37 + (model != null ? model.hashCode() : 0);
            result = result * 37 + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = result * 37 + (brand != null ? brand.hashCode() : 0);
            result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
            result = result * 37 + (locale != null ? locale.hashCode() : 0);
            result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
            result = result * 37 + (screenWidth != null ? screenWidth.hashCode() : 0);
            result = result * 37 + (screenHeight != null ? screenHeight.hashCode() : 0);
            result = result * 37 + (densityDpi != null ? densityDpi.hashCode() : 0);
            result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
            result = result * 37 + (networkType != null ? networkType.hashCode() : 0);
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (advertisingId != null ? advertisingId.hashCode() : 0);
            result = result * 37 + (buildId != null ? buildId.hashCode() : 0);
            result = result * 37 + (bootloader != null ? bootloader.hashCode() : 0);
            result = result * 37 + (hardware != null ? hardware.hashCode() : 0);
            result = result * 37 + (product != null ? product.hashCode() : 0);
            result = result * 37 + (kernel != null ? kernel.hashCode() : 0);
            // Kept for later calls; overflow during the fold wraps around as int arithmetic does.
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended behind ", " so none needs to know whether it comes first;
        // the return turns the first separator into the class prefix.
        StringBuilder sb = new StringBuilder();
        if (model != null) {
            sb.append(", model=").append(model);
        }
        if (manufacturer != null) {
            sb.append(", manufacturer=").append(manufacturer);
        }
        if (brand != null) {
            sb.append(", brand=").append(brand);
        }
        if (osVersion != null) {
            sb.append(", osVersion=").append(osVersion);
        }
        if (locale != null) {
            sb.append(", locale=").append(locale);
        }
        if (timezone != null) {
            sb.append(", timezone=").append(timezone);
        }
        if (screenWidth != null) {
            sb.append(", screenWidth=").append(screenWidth);
        }
        if (screenHeight != null) {
            sb.append(", screenHeight=").append(screenHeight);
        }
        if (densityDpi != null) {
            sb.append(", densityDpi=").append(densityDpi);
        }
        if (carrier != null) {
            sb.append(", carrier=").append(carrier);
        }
        if (networkType != null) {
            sb.append(", networkType=").append(networkType);
        }
        if (deviceId != null) {
            sb.append(", deviceId=").append(deviceId);
        }
        if (advertisingId != null) {
            sb.append(", advertisingId=").append(advertisingId);
        }
        if (buildId != null) {
            sb.append(", buildId=").append(buildId);
        }
        if (bootloader != null) {
            sb.append(", bootloader=").append(bootloader);
        }
        if (hardware != null) {
            sb.append(", hardware=").append(hardware);
        }
        if (product != null) {
            sb.append(", product=").append(product);
        }
        if (kernel != null) {
            sb.append(", kernel=").append(kernel);
        }
        // The leading ", " is swapped for "DeviceInfo{" and '}' closes the text: model=X and
        // brand=Y give ", model=X, brand=Y" and then "DeviceInfo{model=X, brand=Y}". With nothing
        // set the builder is empty, Math.min gives 0, the prefix is inserted at 0 and the result
        // is "DeviceInfo{}".
        return sb.replace(0, Math.min(2, sb.length()), "DeviceInfo{").append('}').toString();
    }
}
