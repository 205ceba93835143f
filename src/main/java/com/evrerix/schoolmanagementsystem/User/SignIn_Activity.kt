package com.evrerix.schoolmanagementsystem.User

import androidx.appcompat.app.AppCompatActivity

// Opened from the other screens; its own screen is not part of this program yet.
class SignIn_Activity : AppCompatActivity()
