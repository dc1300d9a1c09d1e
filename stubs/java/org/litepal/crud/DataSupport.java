/*
 * A stand-in for LitePal's org.litepal.crud.DataSupport (the library is served by no reachable
 * registry), with only the members the app's DBDao uses. A model class keeps its rows in the
 * host's SQLite (android.database.sqlite, database "litepal.db" of the LitePalApplication
 * context): one table named after the class, an "id" primary key and one column per field
 * (String/char as TEXT, float/double as REAL, other numbers and boolean as INTEGER), made when the
 * class is first used. Conditions are "column=? and ..." clauses followed by their values, which
 * go to SQLite as parameters, as do all values written.
 */
package org.litepal.crud;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePalApplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataSupport {

	private static final String DB_NAME = "litepal.db";
	private static SQLiteOpenHelper sHelper;
	private static Context sHelperContext;
	private static final Set<String> sTables = new HashSet<String>();

	/** Starts a query on the rows matching the condition, e.g. where("name=?", name). */
	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.mConditions = conditions;
		return query;
	}

	/** Starts a query over all rows sorted by the given order, e.g. order("time desc"). */
	public static ClusterQuery order(String column) {
		ClusterQuery query = new ClusterQuery();
		query.mOrderBy = column;
		return query;
	}

	/** Inserts this object as a new row with all its fields; throws when SQLite refuses it. */
	public void saveThrows() {
		Class<?> modelClass = getClass();
		SQLiteDatabase db = open(modelClass);
		ContentValues values = new ContentValues();
		for (Field field : columns(modelClass)) {
			put(values, field.getName(), get(field, this));
		}
		db.insertOrThrow(table(modelClass), null, values);
	}

	/**
	 * Writes the fields of this object that were set (not null, not 0, not false) into every row
	 * the conditions match (all rows without conditions); returns the number of rows changed.
	 */
	public int updateAll(String... conditions) {
		Class<?> modelClass = getClass();
		SQLiteDatabase db = open(modelClass);
		ContentValues values = new ContentValues();
		for (Field field : columns(modelClass)) {
			Object value = get(field, this);
			if (isSet(value)) {
				put(values, field.getName(), value);
			}
		}
		if (values.size() == 0) {
			return 0;
		}
		return db.update(table(modelClass), values, selection(conditions), arguments(conditions));
	}

	static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
		SQLiteDatabase db = open(modelClass);
		List<Field> fields = columns(modelClass);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table(modelClass), null, selection(conditions), arguments(conditions),
				null, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				T model = modelClass.getDeclaredConstructor().newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(model, read(cursor, index, field.getType()));
					}
				}
				list.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot build " + modelClass.getName(), e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static synchronized SQLiteDatabase open(Class<?> modelClass) {
		Context context = LitePalApplication.getContext();
		if (context == null) {
			throw new IllegalStateException("LitePalApplication is not the running application");
		}
		if (sHelper == null || sHelperContext != context) {
			sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
			sHelperContext = context;
			sTables.clear();
		}
		SQLiteDatabase db = sHelper.getWritableDatabase();
		String table = table(modelClass);
		if (sTables.add(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
					.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(modelClass)) {
				sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
			}
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase();
	}

	/** The stored fields: instance fields of simple types, from the class up to DataSupport. */
	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| columnType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String columnType(Class<?> type) {
		if (type == String.class || type == char.class || type == Character.class) {
			return "TEXT";
		}
		if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
			return "REAL";
		}
		if (type.isPrimitive() || type == Boolean.class || Number.class.isAssignableFrom(type)) {
			return "INTEGER";
		}
		return null;
	}

	private static String selection(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	private static String[] arguments(String[] conditions) {
		if (conditions == null || conditions.length < 2) {
			return null;
		}
		String[] args = new String[conditions.length - 1];
		System.arraycopy(conditions, 1, args, 0, args.length);
		return args;
	}

	private static Object get(Field field, Object model) {
		try {
			return field.get(model);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isSet(Object value) {
		if (value == null) {
			return false;
		} else if (value instanceof Boolean) {
			return (Boolean) value;
		} else if (value instanceof Character) {
			return (Character) value != 0;
		} else if (value instanceof Float || value instanceof Double) {
			return ((Number) value).doubleValue() != 0;
		} else if (value instanceof Number) {
			return ((Number) value).longValue() != 0;
		}
		return true;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof String || value instanceof Character) {
			values.put(column, value.toString());
		} else if (value instanceof Boolean) {
			values.put(column, (Boolean) value ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else {
			values.put(column, ((Number) value).longValue());
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == char.class || type == Character.class) {
			String text = cursor.getString(index);
			return text.isEmpty() ? (char) 0 : text.charAt(0);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getLong(index) != 0;
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			return (byte) cursor.getInt(index);
		}
		return cursor.getLong(index);
	}
}
