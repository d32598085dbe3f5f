/*
 * Flattens an object's public fields into one string map with dot-joined keys. toMap walks the
 * fields: a field that is itself IMappable is asked for its own map, a Map field is spread one
 * entry per key through getMap, and any other value is stored through toString. Null fields and
 * fields that cannot be read are left out.
 */
package com.obvovan.bflog.adapter.models.base;



import com.obvovan.bflog.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoggerModelBase implements IMappable
{
    /**
     * Each entry becomes "prefix.key" mapped to the value's toString, so a field tags holding
     * {a=1} under the name "log.tags" yields "log.tags.a" = "1".
     */
    private Map<String, String> getMap(Map<?, ?> values, String prefix)
    {
        Map<String, String> result = new HashMap<String, String>();

        for (Map.Entry<?, ?> entry : values.entrySet())
            result.put(new StringBuilder().append(prefix).append(".").append(entry.getKey().toString()).toString(), entry.getValue().toString());

        return result;
    }

    @Override
    public Map<String, String> toMap(String prefix)
    {
        Map<String, String> result = new HashMap<String, String>();
        // When StringUtils.isBlank reports the prefix blank, keys start with the bare field name
        // and get no leading dot.
        String mapPrefix = (StringUtils.isBlank(prefix)) ? "" : prefix + ".";

        // getFields returns only public fields, including inherited ones, so private and protected
        // fields never reach the map.
        for (Field field : this.getClass().getFields())
        {
            String name = new StringBuilder().append(mapPrefix).append(field.getName()).toString();
            Object object;

            try
            {
                object = field.get(this);

                if (object == null) continue;
            }
            catch (Exception exception)
            {
                // skip fields that cannot be read
                continue;
            }

            // A nested IMappable gets the full field name as its prefix: with prefix "log" and a
            // field user whose public id is 5, the result holds "log.user.id" = "5".
            if (object instanceof IMappable)
                result.putAll(((IMappable) object).toMap(name));
            else if (object instanceof Map<?, ?>)
                result.putAll(getMap((Map<?, ?>) object, name));
            else
                result.put(name, object.toString());
        }

        return result;
    }
}
